/*
 * Builds a HomeViewModel for Dagger from an AppRepository and a RemoteRepository, resolving both
 * providers only when get() is called.
 */
package com.welbera.androidiptv.main.home;

import app.repository.AppRepository;
import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModelFactory implements Factory<HomeViewModel> {
  private final Provider<AppRepository> preferencesProvider;

  private final Provider<RemoteRepository> databaseProvider;

  public HomeViewModelFactory(Provider<AppRepository> preferencesProvider,
      Provider<RemoteRepository> databaseProvider) {
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // AppRepository goes first and RemoteRepository second here, the opposite of
    // AppsViewModelFactory's order, so check each constructor before reusing the pattern.
    return new HomeViewModel(preferencesProvider.get(), databaseProvider.get());
  }
}
