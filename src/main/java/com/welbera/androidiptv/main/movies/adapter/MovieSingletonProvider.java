package com.welbera.androidiptv.main.movies.adapter;

import dagger.internal.Factory;

/**
 * Holder idiom creates the single instance lazily and thread-safely; get() still returns a new
 * MovieAdapter each call.
 */
public final class MovieSingletonProvider implements Factory {

  public static MovieSingletonProvider getInstance() {
    return MovieSingletonHolder.INSTANCE;
  }

  @Override
  public Object get() {
    return new MovieAdapter();
  }

  private static final class MovieSingletonHolder {
    private static final MovieSingletonProvider INSTANCE = new MovieSingletonProvider();
  }
}
