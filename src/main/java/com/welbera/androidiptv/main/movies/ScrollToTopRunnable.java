/*
 * Runs as the callback that MoviesObserver passes with each submitted list, asking the fragment's
 * adapter to dispatch focus to position 0.
 */
package com.welbera.androidiptv.main.movies;

final class ScrollToTopRunnable implements Runnable {
    final MoviesObserver observer;

    @Override // java.lang.Runnable
    public final void run() {
        MoviesFragment.getAdapter(this.observer.fragment).dispatchFocus(0);
    }

    ScrollToTopRunnable(MoviesObserver moviesObserver) {
        this.observer = moviesObserver;
    }
}
