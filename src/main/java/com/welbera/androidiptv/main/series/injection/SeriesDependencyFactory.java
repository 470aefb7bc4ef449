package com.welbera.androidiptv.main.series.injection;

import dagger.internal.Factory;

public final class SeriesDependencyFactory implements Factory<SeriesAdapter> {

  /**
   * Lazily holds the single factory instance.
   */
  private static final class SeriesInstanceHolder {
    private static final SeriesDependencyFactory INSTANCE = new SeriesDependencyFactory();
  }

  /**
   * Class initialization makes this thread-safe; every get() still creates a new SeriesAdapter.
   */
  public static SeriesDependencyFactory getInstance(){
    return SeriesInstanceHolder.INSTANCE;
  }

  @Override
  public SeriesAdapter get() {
    return new SeriesAdapter();
  }
}
