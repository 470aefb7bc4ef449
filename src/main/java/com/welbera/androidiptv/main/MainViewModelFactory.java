/*
 * Builds a MainViewModel for Dagger from six providers: the Application, the sync, local program
 * and account repositories, a coroutine exception handler and the user config store. The
 * constructor only stores the providers. Each get() call resolves all six and passes them to the
 * MainViewModel constructor in a fixed order.
 */
package com.welbera.androidiptv.main;

import android.app.Application;

import app.repository.AccountRepository;
import app.repository.LocalProgramRepository;
import app.repository.SyncRepository;
import app.guide.sync.UserConfigStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class MainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SyncRepository> userProvider;

  private final Provider<LocalProgramRepository> repositoryProvider;

  private final Provider<AccountRepository> apiProvider;

  private final Provider<CoroutineExceptionHandler> exceptionHandlerProvider;

  private final Provider<UserConfigStore> storeProvider;

  public MainViewModelFactory(Provider<Application> applicationProvider,
      Provider<SyncRepository> userProvider,
      Provider<LocalProgramRepository> repositoryProvider, Provider<AccountRepository> apiProvider,
      Provider<CoroutineExceptionHandler> exceptionHandlerProvider,
      Provider<UserConfigStore> storeProvider) {
    this.applicationProvider = applicationProvider;
    this.userProvider = userProvider;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public MainViewModel get() {
    // Argument order must match MainViewModel's constructor. The field names do not follow their
    // types: userProvider supplies the SyncRepository and apiProvider the AccountRepository. When
    // editing, match arguments by type.
    return new MainViewModel(applicationProvider.get(), userProvider.get(), repositoryProvider.get(), apiProvider.get(), exceptionHandlerProvider.get(), storeProvider.get());
  }
}
