/*
 * Builds a HomeFragment for Dagger from a MapViewModelFactory and a HomeRowPresenter, each drawn
 * from its provider on every get() call.
 */
package com.welbera.androidiptv.main.home;

import app.di.MapViewModelFactory;

import com.welbera.androidiptv.main.home.presenter.HomeRowPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFragmentFactory implements Factory<HomeFragment> {
  private final Provider<MapViewModelFactory> repositoryProvider;

  private final Provider<HomeRowPresenter> presenterProvider;

  public HomeFragmentFactory(Provider<MapViewModelFactory> repositoryProvider,
      Provider<HomeRowPresenter> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeFragment get() {
    // Arguments follow the HomeFragment constructor: the view-model factory first, then the row
    // presenter.
    return new HomeFragment(repositoryProvider.get(), presenterProvider.get());
  }
}
