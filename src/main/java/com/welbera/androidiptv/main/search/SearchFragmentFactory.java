/*
 * Builds a new SearchFragment on each get() call, passing it a MapViewModelFactory and a
 * SearchResultAdapter drawn from the two providers given at construction.
 */
package com.welbera.androidiptv.main.search;

import app.di.MapViewModelFactory;

import com.welbera.androidiptv.main.search.adapter.SearchResultAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFragmentFactory implements Factory {

  private final Provider<MapViewModelFactory> repositoryProvider;

  private final Provider<SearchResultAdapter> queryProvider;

  public SearchFragmentFactory(Provider<MapViewModelFactory> repositoryProvider,
      Provider<SearchResultAdapter> queryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.queryProvider = queryProvider;
  }

  @Override
  public Object get() {
    // Both providers are queried on every call and nothing is cached here, so each fragment
    // receives whatever instances the providers return at that moment.
    MapViewModelFactory repository = repositoryProvider.get();
    SearchResultAdapter query = queryProvider.get();
    return new SearchFragment(repository, query);
  }
}
