/*
 * Builds a ProgramsFragment for Dagger from a MapViewModelFactory and a ProgramsAdapter, both
 * resolved from their providers when get() is called.
 */
package com.welbera.androidiptv.main.catchup.programs;

import app.di.MapViewModelFactory;

import com.welbera.androidiptv.main.catchup.programs.adapter.ProgramsAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramsFragmentFactory implements Factory<ProgramsFragment> {
  private final Provider<MapViewModelFactory> repositoryProvider;

  private final Provider<ProgramsAdapter> presenterProvider;

  public ProgramsFragmentFactory(Provider<MapViewModelFactory> repositoryProvider,
      Provider<ProgramsAdapter> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProgramsFragment get() {
    // The view-model factory goes first and the adapter second, as the ProgramsFragment
    // constructor takes them. Each call gets whatever the providers return at that moment.
    return new ProgramsFragment(repositoryProvider.get(), presenterProvider.get());
  }
}
