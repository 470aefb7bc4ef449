/*
 * Supplies a fresh ChannelsAdapter on each get() call. create() always hands out the same factory
 * instance, which the nested holder class creates on first use.
 */
package com.welbera.androidiptv.main.catchup.adapter;

import dagger.internal.Factory;

public final class CatchupPresenterProvider implements Factory<ChannelsAdapter> {
  @Override
  public ChannelsAdapter get() {
    return new ChannelsAdapter();
  }

  public static CatchupPresenterProvider create() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {
    private static final CatchupPresenterProvider INSTANCE = new CatchupPresenterProvider();
  }
}
