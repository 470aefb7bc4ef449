/*
 * Builds a LoginViewModel for Dagger. It stores the AuthRepository and UserConfigStore providers
 * at construction and resolves them only when get() is called.
 */
package com.welbera.androidiptv.login;

import app.repository.AuthRepository;
import app.guide.sync.UserConfigStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<UserConfigStore> storeProvider;

  public LoginViewModelFactory(Provider<AuthRepository> repositoryProvider,
      Provider<UserConfigStore> storeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public LoginViewModel get() {
    // Both providers are asked for their instances here on each call, not in the constructor, so
    // every new view model gets whatever the bindings yield at that moment.
    return new LoginViewModel(repositoryProvider.get(), storeProvider.get());
  }
}
