package app.di;

import g.a.d_2;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandlerProvider implements d_2 {
  @Override
  public Object get() {
    // A new ErrorHandler is created on every get(); only the provider instance is shared.
    ErrorHandler handler = new ErrorHandler(CoroutineExceptionHandler.d);
    f.b.a.a.a_2.h(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }

  static final class SingletonHolder {
    static final ErrorHandlerProvider instance = new ErrorHandlerProvider();
  }
}
