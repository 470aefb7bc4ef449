/*
 * Stateless Dagger factory exposed as one shared instance through getInstance(); each get() call
 * still creates a brand-new EpisodesAdapter with no dependencies.
 */
package com.welbera.androidiptv.main.series.episodes.injection;

import dagger.internal.Factory;

public final class EpisodesAdapterFactory implements Factory<EpisodesAdapter> {

  /**
   * Lazily holds the single factory instance.
   */
  private static final class EpisodesInstanceHolder {
    /**
     * Created when the holder class is first touched, which the JVM does once, so concurrent first
     * calls see the same instance.
     */
    private static final EpisodesAdapterFactory INSTANCE = new EpisodesAdapterFactory();
  }

  public static EpisodesAdapterFactory getInstance(){
    return EpisodesInstanceHolder.INSTANCE;
  }

  @Override
  public EpisodesAdapter get() {
    return new EpisodesAdapter();
  }
}
