package com.welbera.androidiptv.main.movies;

import androidx.lifecycle.Observer;

import shared.query.SearchQuery;

final class MoviesObserver<T> implements Observer {
    final MoviesFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        // The focus reset goes in as a callback, so the adapter decides when it runs.
        MoviesFragment.getAdapter(this.fragment).setQueryWithCallback((SearchQuery) t, new ScrollToTopRunnable(this));
    }

    MoviesObserver(MoviesFragment moviesFragment) {
        this.fragment = moviesFragment;
    }
}
