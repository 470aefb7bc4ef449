/*
 * Dagger factory for RemoteRepository. It takes an AccessTokenDao, an AuthInterceptor and an
 * ApiService from their providers on each get(). No DAO for stored content is involved, and every
 * call returns a new repository.
 */
package app.repository;

import app.auth.ApiService;
import app.auth.AuthInterceptor;
import com.welbera.dataprovider.local.dao.AccessTokenDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteRepositoryProvider implements Factory<app.repository.RemoteRepository> {
  private final Provider<AccessTokenDao> storeProvider;

  private final Provider<AuthInterceptor> settingsProvider;

  private final Provider<ApiService> repoProvider;

  public RemoteRepositoryProvider(
      Provider<AccessTokenDao> storeProvider,
      Provider<AuthInterceptor> settingsProvider,
      Provider<ApiService> repoProvider) {
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public RemoteRepository get() {
    return new RemoteRepository(storeProvider.get(), settingsProvider.get(), repoProvider.get());
  }
}
