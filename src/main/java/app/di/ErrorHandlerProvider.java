/*
 * Supplies a new LoggingExceptionHandler for coroutines on each get(), built with
 * CoroutineExceptionHandler.Key; SingletonHolder keeps one shared provider instance.
 */
package app.di;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandlerProvider implements Factory<CoroutineExceptionHandler> {
  @Override
  public CoroutineExceptionHandler get() {
    return new LoggingExceptionHandler(CoroutineExceptionHandler.Key);
  }

  static final class SingletonHolder {
    static final ErrorHandlerProvider instance = new ErrorHandlerProvider();
  }
}
