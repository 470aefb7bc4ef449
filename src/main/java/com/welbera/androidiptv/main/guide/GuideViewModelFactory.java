/*
 * Builds a GuideViewModel for Dagger from a ChannelRepository. The provider is stored at
 * construction and asked for the repository only when get() runs.
 */
package com.welbera.androidiptv.main.guide;

import app.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideViewModelFactory implements Factory<GuideViewModel> {
  private final Provider<ChannelRepository> dataSourceProvider;

  public GuideViewModelFactory(Provider<ChannelRepository> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GuideViewModel get() {
    return new GuideViewModel(dataSourceProvider.get());
  }
}
