package app.di;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandlerProvider implements Factory {
  @Override
  public Object get() {
    // A new ErrorHandler is created on every get(); only the provider instance is shared.
    LoggingExceptionHandler handler = new LoggingExceptionHandler(CoroutineExceptionHandler.Key);
    dagger.internal.Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }

  static final class SingletonHolder {
    static final ErrorHandlerProvider instance = new ErrorHandlerProvider();
  }
}
