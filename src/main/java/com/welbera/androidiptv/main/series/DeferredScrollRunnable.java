/*
 * Runnable that, when run, asks the series fragment's adapter to select the series at index zero.
 */
package com.welbera.androidiptv.main.series;

final class DeferredScrollRunnable implements Runnable {

  final SeriesObserver observer;

  DeferredScrollRunnable(SeriesObserver observer) {
    this.observer = observer;
  }

  @Override
  public final void run() {
    SeriesFragment.getAdapter(this.observer.fragment).selectSeries(0);
  }
}
