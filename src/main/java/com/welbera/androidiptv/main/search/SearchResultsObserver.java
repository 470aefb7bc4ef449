package com.welbera.androidiptv.main.search;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

final class SearchResultsObserver<T> implements Observer {

  final SearchFragment fragment;

  @Override
  public void onChanged(Object t) {
      // Throws ClassCastException if the observed source emits anything other than j_2.
      j_2 query = (j_2)t;

      SearchFragment.getAdapter(this.fragment).x(query);
  }

  SearchResultsObserver(SearchFragment fragment) {
    this.fragment = fragment;
  }
}
