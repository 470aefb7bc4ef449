/*
 * Hands out a new MainNavigationViewModel on each get() call; that view model needs no
 * dependencies, so one lazily created factory instance serves all callers.
 */
package com.welbera.androidiptv.main.navigation.main;

import dagger.internal.Factory;

public final class MainNavigationViewModelProvider implements Factory {

  public static MainNavigationViewModelProvider getInstance() {
    return MainNavigationHolder.INSTANCE;
  }

  @Override
  public Object get() {
    return new MainNavigationViewModel();
  }

  /**
   * The JVM initializes this holder only on the first getInstance() call.
   */
  private static final class MainNavigationHolder {
    private static final MainNavigationViewModelProvider INSTANCE = new MainNavigationViewModelProvider();
  }
}
