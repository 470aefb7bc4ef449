/*
 * Builds a fresh ChannelsViewModel on each get() call, fetching both repositories from their
 * providers at that moment.
 */
package com.welbera.androidiptv.main.catchup;

import app.repository.ChannelRepository;
import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces ChannelsViewModel; dataSourceProvider supplies the ChannelRepository and
 * databaseProvider the RemoteRepository, in the order the constructor expects.
 */
public final class ChannelsViewModelFactory implements Factory<ChannelsViewModel> {
  private final Provider<ChannelRepository> dataSourceProvider;

  private final Provider<RemoteRepository> databaseProvider;

  public ChannelsViewModelFactory(Provider<ChannelRepository> dataSourceProvider,
      Provider<RemoteRepository> databaseProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ChannelsViewModel get() {
    // Providers are read channel repository first. Whether successive view models share
    // repositories depends only on how the providers are bound.
    return new ChannelsViewModel(dataSourceProvider.get(), databaseProvider.get());
  }
}
