/*
 * Builds a new SeasonsNavigationFragment on each get() call, passing it a MapViewModelFactory and
 * a MenuAdapter taken from the two providers given at construction.
 */
package com.welbera.androidiptv.main.navigation.seasons;

import app.di.MapViewModelFactory;

import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonsNavigationFactory implements Factory {

  private final Provider<MapViewModelFactory> repositoryProvider;

  private final Provider<MenuAdapter> stateProvider;

  public SeasonsNavigationFactory(Provider<MapViewModelFactory> repositoryProvider,
      Provider<MenuAdapter> stateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public Object get() {
    // Both providers are asked on every call and nothing is kept here, so each fragment gets
    // whatever instances the providers return at that time.
    MapViewModelFactory repository = repositoryProvider.get();
    MenuAdapter state = stateProvider.get();
    return new SeasonsNavigationFragment(repository, state);
  }
}
