/*
 * Takes each new movie list from LiveData and submits it to the fragment's adapter. It passes a
 * ScrollToTopRunnable as the submit callback so focus returns to the first item.
 */
package com.welbera.androidiptv.main.movies;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;

final class MoviesObserver implements Observer {
    final MoviesFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        // The cast expects every emitted value to be a PagedList; any other type throws
        // ClassCastException here.
        MoviesFragment.getAdapter(this.fragment).submitList((PagedList) t, new ScrollToTopRunnable(this));
    }

    MoviesObserver(MoviesFragment moviesFragment) {
        this.fragment = moviesFragment;
    }
}
