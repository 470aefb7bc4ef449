/*
 * Dagger factory that waits until a view model is requested before obtaining the account
 * repository.
 */
package com.welbera.androidiptv.player.catchup;

import app.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * New CatchupViewModel per get(), built from the account repository provider.
 */
public final class CatchupViewModelFactory implements Factory<CatchupViewModel> {

  private final Provider<AccountRepository> repositoryProvider;

  public CatchupViewModelFactory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CatchupViewModel get() {
    // The provider is queried on every call, so whether view models share one repository depends
    // on how that provider is scoped.
    return new CatchupViewModel(repositoryProvider.get());
  }
}
