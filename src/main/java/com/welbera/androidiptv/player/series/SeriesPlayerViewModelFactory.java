/*
 * Dagger factory whose constructor only stores the provider; the account repository is requested
 * from it inside get(), once for each view model built, and passed as the sole constructor
 * argument.
 */
package com.welbera.androidiptv.player.series;

import app.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SeriesPlayerViewModel per get() from the account repository provider.
 */
public final class SeriesPlayerViewModelFactory implements Factory<SeriesPlayerViewModel> {

  private final Provider<AccountRepository> repositoryProvider;

  public SeriesPlayerViewModelFactory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SeriesPlayerViewModel get() {
    return new SeriesPlayerViewModel(repositoryProvider.get());
  }
}
