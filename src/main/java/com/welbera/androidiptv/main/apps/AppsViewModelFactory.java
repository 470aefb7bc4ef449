/*
 * Builds an AppsViewModel for Dagger from a RemoteRepository and an AppRepository, resolving both
 * providers only when get() runs.
 */
package com.welbera.androidiptv.main.apps;

import app.repository.AppRepository;
import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsViewModelFactory implements Factory<AppsViewModel> {
  private final Provider<RemoteRepository> databaseProvider;

  private final Provider<AppRepository> preferencesProvider;

  public AppsViewModelFactory(Provider<RemoteRepository> databaseProvider,
      Provider<AppRepository> preferencesProvider) {
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppsViewModel get() {
    // Arguments follow constructor order: databaseProvider supplies the RemoteRepository first,
    // then preferencesProvider the AppRepository.
    return new AppsViewModel(databaseProvider.get(), preferencesProvider.get());
  }
}
