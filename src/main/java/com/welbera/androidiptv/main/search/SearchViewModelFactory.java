/*
 * Builds a SearchViewModel on each get() call from a SearchRepository, a RemoteRepository and a
 * ChannelRepository, each taken from its own provider in the order the constructor received them.
 */
package com.welbera.androidiptv.main.search;

import app.repository.ChannelRepository;
import app.repository.RemoteRepository;
import app.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModelFactory implements Factory {

  private final Provider<SearchRepository> presenterProvider;

  private final Provider<RemoteRepository> sourceProvider;

  private final Provider<ChannelRepository> cacheProvider;

  public SearchViewModelFactory(Provider<SearchRepository> presenterProvider,
      Provider<RemoteRepository> sourceProvider, Provider<ChannelRepository> cacheProvider) {
    this.presenterProvider = presenterProvider;
    this.sourceProvider = sourceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Object get() {
    // Each of the three providers is asked once per call, in the order of the SearchViewModel
    // constructor's arguments, and nothing is cached, so every view model gets whatever instances
    // the providers return at that moment.
    SearchRepository presenter = presenterProvider.get();
    RemoteRepository source = sourceProvider.get();
    ChannelRepository cache = cacheProvider.get();
    return new SearchViewModel(presenter, source, cache);
  }
}
