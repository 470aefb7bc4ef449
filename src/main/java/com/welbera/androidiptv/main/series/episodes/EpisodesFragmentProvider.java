/*
 * Dagger factory that builds a new EpisodesFragment per get() call, giving it a view-model factory
 * and an episodes adapter fetched from the two providers.
 */
package com.welbera.androidiptv.main.series.episodes;

import app.di.MapViewModelFactory;

import com.welbera.androidiptv.main.series.episodes.injection.EpisodesAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodesFragmentProvider implements Factory<EpisodesFragment> {

  private final Provider<MapViewModelFactory> repositoryProvider;
  private final Provider<EpisodesAdapter> presenterProvider;

  public EpisodesFragmentProvider(Provider<MapViewModelFactory> repositoryProvider,
                                  Provider<EpisodesAdapter> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EpisodesFragment get() {
    // Both providers are asked again on every call, so whether each fragment gets its own adapter
    // depends on how the adapter provider is scoped.
    return new EpisodesFragment(repositoryProvider.get(), presenterProvider.get());
  }
}
