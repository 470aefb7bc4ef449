/*
 * Supplies a new MovieAdapter on each get() call, while the factory itself is one shared instance
 * that the holder class creates on first use.
 */
package com.welbera.androidiptv.main.movies.adapter;

import dagger.internal.Factory;

public final class MovieAdapterProvider implements Factory {

  public static MovieAdapterProvider getInstance() {
    return MovieSingletonHolder.INSTANCE;
  }

  @Override
  public Object get() {
    return new MovieAdapter();
  }

  /**
   * The JVM initializes this holder only when getInstance() first reads it, so the single factory
   * is built lazily.
   */
  private static final class MovieSingletonHolder {
    private static final MovieAdapterProvider INSTANCE = new MovieAdapterProvider();
  }
}
