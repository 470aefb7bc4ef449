/*
 * Dagger factory that wraps the ChannelDao from its provider in a new ChannelRepository on each
 * get(), without keeping any instance.
 */
package app.repository;

import com.welbera.dataprovider.local.dao.ChannelDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelRepositoryProvider implements Factory<app.repository.ChannelRepository> {
  private final Provider<ChannelDao> sourceProvider;

  public ChannelRepositoryProvider(Provider<ChannelDao> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ChannelRepository get() {
    return new ChannelRepository(sourceProvider.get());
  }
}
