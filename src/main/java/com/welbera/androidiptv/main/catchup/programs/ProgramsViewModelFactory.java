/*
 * Builds a ProgramsViewModel for Dagger. Its only dependency, a RemoteRepository, is fetched from
 * the provider on every get() call rather than once at construction.
 */
package com.welbera.androidiptv.main.catchup.programs;

import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramsViewModelFactory implements Factory<ProgramsViewModel> {
  private final Provider<RemoteRepository> databaseProvider;

  public ProgramsViewModelFactory(Provider<RemoteRepository> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProgramsViewModel get() {
    return new ProgramsViewModel(databaseProvider.get());
  }
}
