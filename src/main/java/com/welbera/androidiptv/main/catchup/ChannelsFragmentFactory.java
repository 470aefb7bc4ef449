/*
 * Builds a ChannelsFragment for Dagger, giving it a MapViewModelFactory and a ChannelsAdapter
 * taken from their providers each time get() runs.
 */
package com.welbera.androidiptv.main.catchup;

import app.di.MapViewModelFactory;

import com.welbera.androidiptv.main.catchup.adapter.ChannelsAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelsFragmentFactory implements Factory<ChannelsFragment> {
  private final Provider<MapViewModelFactory> repositoryProvider;

  private final Provider<ChannelsAdapter> presenterProvider;

  public ChannelsFragmentFactory(Provider<MapViewModelFactory> repositoryProvider,
      Provider<ChannelsAdapter> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChannelsFragment get() {
    // The view-model factory comes first and the adapter second here, the reverse of
    // AppsFragmentFactory's argument order.
    return new ChannelsFragment(repositoryProvider.get(), presenterProvider.get());
  }
}
