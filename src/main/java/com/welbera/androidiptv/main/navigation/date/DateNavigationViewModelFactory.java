/*
 * Creates a DateNavigationViewModel on each get() call from a RemoteRepository and a
 * CoroutineExceptionHandler, which it pulls from the providers supplied to the constructor.
 */
package com.welbera.androidiptv.main.navigation.date;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class DateNavigationViewModelFactory implements Factory {

  private final Provider<RemoteRepository> navigationRepositoryProvider;

  private final Provider<CoroutineExceptionHandler> exceptionHandlerProvider;

  public DateNavigationViewModelFactory(Provider<RemoteRepository> navigationRepositoryProvider,
      Provider<CoroutineExceptionHandler> exceptionHandlerProvider) {
    this.navigationRepositoryProvider = navigationRepositoryProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  @Override
  public Object get() {
    // The repository is fetched before the handler, in the order of the view model constructor's
    // arguments; each provider is asked once per call, and its results are not cached, so every
    // view model gets whatever the providers return then.
    RemoteRepository navigationRepository = navigationRepositoryProvider.get();
    CoroutineExceptionHandler exceptionHandler = exceptionHandlerProvider.get();
    return new DateNavigationViewModel(navigationRepository, exceptionHandler);
  }
}
