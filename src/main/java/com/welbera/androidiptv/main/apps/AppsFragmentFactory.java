/*
 * Builds an AppsFragment for Dagger, handing it an AppsAdapter and a MapViewModelFactory fetched
 * from their providers each time get() is called.
 */
package com.welbera.androidiptv.main.apps;

import app.di.MapViewModelFactory;

import com.welbera.androidiptv.main.apps.adapter.AppsAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFragmentFactory implements Factory<AppsFragment> {
  private final Provider<AppsAdapter> presenterProvider;

  private final Provider<MapViewModelFactory> repositoryProvider;

  public AppsFragmentFactory(Provider<AppsAdapter> presenterProvider,
      Provider<MapViewModelFactory> repositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppsFragment get() {
    // The adapter comes first and the view-model factory second, matching the AppsFragment
    // constructor; the fragment factories below use the opposite order.
    return new AppsFragment(presenterProvider.get(), repositoryProvider.get());
  }
}
