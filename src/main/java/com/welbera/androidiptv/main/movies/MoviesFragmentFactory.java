/*
 * Builds a MoviesFragment for Dagger from a MapViewModelFactory and a MovieAdapter, each fetched
 * from its provider every time get() runs.
 */
package com.welbera.androidiptv.main.movies;

import app.di.MapViewModelFactory;

import com.welbera.androidiptv.main.movies.adapter.MovieAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoviesFragmentFactory implements Factory<MoviesFragment> {
  private final Provider<MapViewModelFactory> repositoryProvider;

  private final Provider<MovieAdapter> presenterProvider;

  public MoviesFragmentFactory(Provider<MapViewModelFactory> repositoryProvider,
      Provider<MovieAdapter> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MoviesFragment get() {
    // The view-model factory goes first and the adapter second, matching the MoviesFragment
    // constructor order.
    return new MoviesFragment(repositoryProvider.get(), presenterProvider.get());
  }
}
