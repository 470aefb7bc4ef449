/*
 * Builds a MoviesViewModel for Dagger from a LocalMovieRepository and a RemoteRepository,
 * resolving both providers at each get() call.
 */
package com.welbera.androidiptv.main.movies;

import app.repository.LocalMovieRepository;
import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoviesViewModelFactory implements Factory<MoviesViewModel> {
  private final Provider<LocalMovieRepository> dataSourceProvider;

  private final Provider<RemoteRepository> databaseProvider;

  public MoviesViewModelFactory(Provider<LocalMovieRepository> dataSourceProvider,
      Provider<RemoteRepository> databaseProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MoviesViewModel get() {
    // The local repository goes first and the remote one second, as the MoviesViewModel
    // constructor takes them.
    return new MoviesViewModel(dataSourceProvider.get(), databaseProvider.get());
  }
}
