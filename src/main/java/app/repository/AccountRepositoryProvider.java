package app.repository;

import com.welbera.dataprovider.local.dao.UserDao;
import com.welbera.dataprovider.local.dao.ServerDao;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AccountRepository. Nothing is cached, so each get() pairs the current
 * UserDao and ServerDao in a new repository.
 */
public final class AccountRepositoryProvider implements Factory<app.repository.AccountRepository> {
  private final Provider<UserDao> clientProvider;

  private final Provider<ServerDao> configProvider;

  public AccountRepositoryProvider(Provider<UserDao> clientProvider, Provider<ServerDao> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AccountRepository get() {
    return new AccountRepository(clientProvider.get(), configProvider.get());
  }
}
