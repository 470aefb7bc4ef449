/*
 * Factory for AuthViewModel: each get() builds a new view model, asking the repository and user
 * config store providers for their instances at that call, not when the factory itself is built.
 */
package com.welbera.androidiptv.auth;

import app.repository.AuthRepository;
import app.guide.sync.UserConfigStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModelFactory implements Factory<AuthViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<UserConfigStore> storeProvider;

  public AuthViewModelFactory(Provider<AuthRepository> repositoryProvider,
      Provider<UserConfigStore> storeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public AuthViewModel get() {
    return new AuthViewModel(repositoryProvider.get(), storeProvider.get());
  }
}
