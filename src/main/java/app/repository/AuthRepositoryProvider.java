/*
 * Dagger factory for AuthRepository. It holds six providers: UserDao, ServerDao, AccessTokenDao,
 * AuthInterceptor, a String and ApiService. Each get() pulls one value from every provider and
 * builds a new repository, with no caching in this class.
 */
package app.repository;

import app.auth.ApiService;
import app.auth.AuthInterceptor;
import com.welbera.dataprovider.local.dao.AccessTokenDao;
import com.welbera.dataprovider.local.dao.UserDao;
import com.welbera.dataprovider.local.dao.ServerDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthRepositoryProvider implements Factory<app.repository.AuthRepository> {
  private final Provider<UserDao> clientProvider;

  private final Provider<ServerDao> configProvider;

  private final Provider<AccessTokenDao> storeProvider;

  private final Provider<AuthInterceptor> settingsProvider;

  private final Provider<String> keyProvider;

  private final Provider<ApiService> repoProvider;

  public AuthRepositoryProvider(
      Provider<UserDao> clientProvider,
      Provider<ServerDao> configProvider,
      Provider<AccessTokenDao> storeProvider,
      Provider<AuthInterceptor> settingsProvider,
      Provider<String> keyProvider,
      Provider<ApiService> repoProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.keyProvider = keyProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public AuthRepository get() {
    // Arguments are passed in constructor order, which differs from the field order of the other
    // repository factories. Any change to AuthRepository's parameters must be matched here.
    return new AuthRepository(clientProvider.get(), configProvider.get(), storeProvider.get(), settingsProvider.get(), keyProvider.get(), repoProvider.get());
  }
}
