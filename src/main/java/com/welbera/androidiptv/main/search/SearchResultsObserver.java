package com.welbera.androidiptv.main.search;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

final class SearchResultsObserver implements Observer {

  final SearchFragment fragment;

  @Override
  public void onChanged(Object t) {
      // Throws ClassCastException if the observed source emits anything other than a PagedList.
      PagedList results = (PagedList)t;

      SearchFragment.getAdapter(this.fragment).submitList(results);
  }

  SearchResultsObserver(SearchFragment fragment) {
    this.fragment = fragment;
  }
}
