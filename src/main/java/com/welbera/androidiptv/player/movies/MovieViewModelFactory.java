/*
 * Dagger factory that creates a new MovieViewModel on every get() call, combining a local movie
 * repository, an account repository and a remote repository drawn from its three providers.
 */
package com.welbera.androidiptv.player.movies;

import app.repository.AccountRepository;
import app.repository.LocalMovieRepository;
import app.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieViewModelFactory implements Factory<MovieViewModel> {

  private final Provider<LocalMovieRepository> playbackProvider;
  private final Provider<AccountRepository> repositoryProvider;
  private final Provider<RemoteRepository> dataSourceProvider;

  public MovieViewModelFactory(Provider<LocalMovieRepository> playbackProvider,
                                      Provider<AccountRepository> repositoryProvider,
                                      Provider<RemoteRepository> dataSourceProvider) {
    this.playbackProvider = playbackProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MovieViewModel get() {
    // Arguments follow the constructor order local movie, account, then remote repository; each
    // provider is queried afresh per call, so nothing is cached here.
    return new MovieViewModel(playbackProvider.get(), repositoryProvider.get(), dataSourceProvider.get());
  }
}
