/*
 * Supplies a fresh HomeRowPresenter on each get() call. create() returns one shared factory
 * instance, held by the nested class and built on its first use.
 */
package com.welbera.androidiptv.main.home.presenter;

import dagger.internal.Factory;

public final class HomePresenterProvider implements Factory<HomeRowPresenter> {
  @Override
  public HomeRowPresenter get() {
    return new HomeRowPresenter();
  }

  public static HomePresenterProvider create() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {private static final HomePresenterProvider INSTANCE = new HomePresenterProvider(); }
}
