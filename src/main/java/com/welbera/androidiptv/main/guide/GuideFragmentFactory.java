/*
 * Builds a GuideFragment for Dagger with a single dependency, a MapViewModelFactory, obtained from
 * the provider each time get() is invoked rather than once at construction.
 */
package com.welbera.androidiptv.main.guide;

import app.di.MapViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideFragmentFactory implements Factory<GuideFragment> {
  private final Provider<MapViewModelFactory> repositoryProvider;

  public GuideFragmentFactory(Provider<MapViewModelFactory> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GuideFragment get() {
    return new GuideFragment(repositoryProvider.get());
  }
}
