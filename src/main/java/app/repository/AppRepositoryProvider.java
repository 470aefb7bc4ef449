/*
 * Dagger factory for AppRepository. On each get() it takes an ApiService, an AuthInterceptor, an
 * AccessTokenDao, a UserConfigDao and a String from their providers. Nothing is cached, so every
 * call builds a new repository.
 */
package app.repository;

import app.auth.ApiService;
import app.auth.AuthInterceptor;
import com.welbera.dataprovider.local.dao.AccessTokenDao;
import com.welbera.dataprovider.local.dao.UserConfigDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppRepositoryProvider implements Factory<app.repository.AppRepository> {
  private final Provider<ApiService> repoProvider;

  private final Provider<AuthInterceptor> settingsProvider;

  private final Provider<AccessTokenDao> storeProvider;

  private final Provider<UserConfigDao> databaseProvider;

  private final Provider<String> keyProvider;

  public AppRepositoryProvider(
      Provider<ApiService> repoProvider,
      Provider<AuthInterceptor> settingsProvider,
      Provider<AccessTokenDao> storeProvider,
      Provider<UserConfigDao> databaseProvider,
      Provider<String> keyProvider) {
    this.repoProvider = repoProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.databaseProvider = databaseProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public AppRepository get() {
    // Each provider is called once per get(), so whether two repositories share a dependency is up
    // to those providers. The argument order must match the AppRepository constructor.
    return new AppRepository(repoProvider.get(), settingsProvider.get(), storeProvider.get(), databaseProvider.get(), keyProvider.get());
  }
}
