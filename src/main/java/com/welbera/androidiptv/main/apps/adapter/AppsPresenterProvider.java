/*
 * Supplies a new AppsAdapter on every get() call. create() returns one shared factory instance,
 * which the holder class builds on first use.
 */
package com.welbera.androidiptv.main.apps.adapter;

import dagger.internal.Factory;

public final class AppsPresenterProvider implements Factory<AppsAdapter> {
  @Override
  public AppsAdapter get() {
    return new AppsAdapter();
  }

  public static AppsPresenterProvider create() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {
    private static final AppsPresenterProvider INSTANCE = new AppsPresenterProvider();
  }
}
