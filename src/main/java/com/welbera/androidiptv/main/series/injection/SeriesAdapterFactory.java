/*
 * Stateless Dagger factory exposed as one shared instance through getInstance(); each get() call
 * still returns a brand-new SeriesAdapter built with no arguments.
 */
package com.welbera.androidiptv.main.series.injection;

import dagger.internal.Factory;

public final class SeriesAdapterFactory implements Factory<SeriesAdapter> {

  /**
   * Lazily holds the single factory instance.
   */
  private static final class SeriesInstanceHolder {
    private static final SeriesAdapterFactory INSTANCE = new SeriesAdapterFactory();
  }

  public static SeriesAdapterFactory getInstance(){
    return SeriesInstanceHolder.INSTANCE;
  }

  @Override
  public SeriesAdapter get() {
    return new SeriesAdapter();
  }
}
