/*
 * Supplies a new SearchResultAdapter on each get() call, while the factory itself is one shared
 * instance that the holder class creates on first use.
 */
package com.welbera.androidiptv.main.search.adapter;

import dagger.internal.Factory;

public final class SearchResultAdapterProvider implements Factory {

  public static SearchResultAdapterProvider getInstance() {
    return SearchQueryHolder.INSTANCE;
  }

  @Override
  public Object get() {
    return new SearchResultAdapter();
  }

  /**
   * The JVM initializes this holder only when getInstance() first reads it, so the single factory
   * is built lazily.
   */
  private static final class SearchQueryHolder {
    private static final SearchResultAdapterProvider INSTANCE = new SearchResultAdapterProvider();
  }
}
