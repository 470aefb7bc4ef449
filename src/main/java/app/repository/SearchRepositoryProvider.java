/*
 * Dagger factory for SearchRepository. On each get() it pairs an AccessTokenDao and an
 * AuthInterceptor with a SearchDao, all taken from their providers, and builds a new repository
 * without caching.
 */
package app.repository;

import app.auth.AuthInterceptor;
import com.welbera.dataprovider.local.dao.AccessTokenDao;
import com.welbera.dataprovider.local.dao.SearchDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchRepositoryProvider implements Factory<app.repository.SearchRepository> {
  private final Provider<AccessTokenDao> storeProvider;

  private final Provider<AuthInterceptor> settingsProvider;

  private final Provider<SearchDao> windowProvider;

  public SearchRepositoryProvider(
      Provider<AccessTokenDao> storeProvider,
      Provider<AuthInterceptor> settingsProvider,
      Provider<SearchDao> windowProvider) {
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.windowProvider = windowProvider;
  }

  @Override
  public SearchRepository get() {
    return new SearchRepository(storeProvider.get(), settingsProvider.get(), windowProvider.get());
  }
}
