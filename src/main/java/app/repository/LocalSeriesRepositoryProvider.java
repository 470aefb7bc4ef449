/*
 * Dagger factory for LocalSeriesRepository. On each get() it reads an AccessTokenDao, an
 * AuthInterceptor and a SeriesDao from their providers and passes them, in that order, to a new
 * repository, caching nothing.
 */
package app.repository;

import app.auth.AuthInterceptor;
import com.welbera.dataprovider.local.dao.AccessTokenDao;
import com.welbera.dataprovider.local.dao.SeriesDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalSeriesRepositoryProvider implements Factory<app.repository.LocalSeriesRepository> {
  private final Provider<AccessTokenDao> storeProvider;

  private final Provider<AuthInterceptor> settingsProvider;

  private final Provider<SeriesDao> zoneProvider;

  public LocalSeriesRepositoryProvider(
      Provider<AccessTokenDao> storeProvider,
      Provider<AuthInterceptor> settingsProvider,
      Provider<SeriesDao> zoneProvider) {
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.zoneProvider = zoneProvider;
  }

  @Override
  public LocalSeriesRepository get() {
    return new LocalSeriesRepository(storeProvider.get(), settingsProvider.get(), zoneProvider.get());
  }
}
