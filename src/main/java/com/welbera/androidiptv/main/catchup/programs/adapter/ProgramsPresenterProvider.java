/*
 * Supplies a new ProgramsAdapter on each get() call. create() always returns the same factory
 * instance, which the holder class builds the first time create() runs.
 */
package com.welbera.androidiptv.main.catchup.programs.adapter;

import dagger.internal.Factory;

public final class ProgramsPresenterProvider implements Factory<ProgramsAdapter> {
  @Override
  public ProgramsAdapter get() {
    return new ProgramsAdapter();
  }

  public static ProgramsPresenterProvider create() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {
    private static final ProgramsPresenterProvider INSTANCE = new ProgramsPresenterProvider();
  }
}
