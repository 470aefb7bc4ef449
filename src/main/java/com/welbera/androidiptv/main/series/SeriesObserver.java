/*
 * LiveData observer that hands each new paged list to the series adapter, passing a
 * DeferredScrollRunnable as the submitList callback so the first series is selected afterwards.
 */
package com.welbera.androidiptv.main.series;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

final class SeriesObserver<T> implements Observer<T> {

  final SeriesFragment fragment;

  @Override
  public final void onChanged(T result) {
    // Unchecked cast: the series LiveData only holds paged lists.
    PagedList it = (PagedList) result;
    SeriesFragment.getAdapter(this.fragment).submitList(it, new DeferredScrollRunnable(this));
  }

  SeriesObserver(SeriesFragment fragment) {
    this.fragment = fragment;
  }
}
