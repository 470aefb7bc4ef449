package app.repository;

import com.welbera.dataprovider.local.dao.AccountDao;
import com.welbera.dataprovider.local.dao.ProfileDao;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AccountRepository. Nothing is cached, so each get() pairs the current
 * AccountDao and ProfileDao in a new repository.
 */
public final class EpisodeProvider implements Factory<app.repository.AccountRepository> {
  private final Provider<AccountDao> clientProvider;

  private final Provider<ProfileDao> configProvider;

  public EpisodeProvider(Provider<AccountDao> clientProvider, Provider<ProfileDao> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AccountRepository get() {
    return new AccountRepository(clientProvider.get(), configProvider.get());
  }
}
