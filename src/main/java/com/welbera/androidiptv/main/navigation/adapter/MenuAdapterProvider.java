/*
 * Supplies a new MenuAdapter on each get() call, while the factory itself is one shared instance
 * that the holder class creates on first use.
 */
package com.welbera.androidiptv.main.navigation.adapter;

import dagger.internal.Factory;

public final class MenuAdapterProvider implements Factory {

  public static MenuAdapterProvider getInstance() {
    return NavigationStateHolder.INSTANCE;
  }

  @Override
  public Object get() {
    return new MenuAdapter();
  }

  /**
   * The JVM initializes this holder only when getInstance() first reads it, so the single factory
   * is built lazily.
   */
  private static final class NavigationStateHolder {
    private static final MenuAdapterProvider INSTANCE = new MenuAdapterProvider();
  }
}
