/*
 * Dagger factory that creates a new SeriesViewModel on each get() call from a remote repository
 * and a local series repository taken from its two providers.
 */
package com.welbera.androidiptv.main.series;

import app.repository.LocalSeriesRepository;
import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeriesViewModelFactory implements Factory<SeriesViewModel> {

  private final Provider<RemoteRepository> dataSourceProvider;
  private final Provider<LocalSeriesRepository> repositoryProvider;

  public SeriesViewModelFactory(Provider<RemoteRepository> dataSourceProvider,
                                 Provider<LocalSeriesRepository> repositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SeriesViewModel get() {
    // The remote repository goes first and the local series repository second, matching the
    // constructor; neither provider's result is cached here.
    return new SeriesViewModel(dataSourceProvider.get(), repositoryProvider.get());
  }
}
