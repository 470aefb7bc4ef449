/*
 * Dagger factory that returns a new EpisodesViewModel on each get(), built only from the remote
 * repository that its single provider supplies.
 */
package com.welbera.androidiptv.main.series.episodes;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodesViewModelFactory implements Factory<EpisodesViewModel> {

  private final Provider<RemoteRepository> dataSourceProvider;

  public EpisodesViewModelFactory(Provider<RemoteRepository> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public EpisodesViewModel get() {
    return new EpisodesViewModel(dataSourceProvider.get());
  }
}
