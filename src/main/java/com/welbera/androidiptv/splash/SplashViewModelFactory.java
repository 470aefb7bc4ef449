/*
 * Dagger factory that builds a new SplashViewModel on each get() call from the user config store
 * supplied by its provider.
 */
package com.welbera.androidiptv.splash;

import app.guide.sync.UserConfigStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModelFactory implements Factory<SplashViewModel> {

  private final Provider<UserConfigStore> repositoryProvider;

  public SplashViewModelFactory(Provider<UserConfigStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    return new SplashViewModel(repositoryProvider.get());
  }
}
