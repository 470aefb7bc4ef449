/*
 * Dagger factory that builds a new SeriesFragment on each get() call, taking a view-model factory
 * and a series adapter from its two providers and passing them to the fragment's constructor.
 */
package com.welbera.androidiptv.main.series;

import app.di.MapViewModelFactory;

import com.welbera.androidiptv.main.series.injection.SeriesAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesFragmentProvider implements Factory<SeriesFragment> {

  private final Provider<MapViewModelFactory> repositoryProvider;
  private final Provider<SeriesAdapter> presenterProvider;

  public SeriesFragmentProvider(Provider<MapViewModelFactory> repositoryProvider,
                                Provider<SeriesAdapter> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SeriesFragment get() {
    // Both providers are queried on every call, so whether fragments share an adapter depends on
    // how the adapter provider is scoped.
    return new SeriesFragment(repositoryProvider.get(), presenterProvider.get());
  }
}
