/*
 * Dagger factory for LocalProgramRepository. It takes an AccessTokenDao, an AuthInterceptor and a
 * ProgramDao from their providers on each get() and builds a new repository every time. Unlike the
 * movie and remote factories, it takes no ApiService.
 */
package app.repository;

import app.auth.AuthInterceptor;
import com.welbera.dataprovider.local.dao.AccessTokenDao;
import com.welbera.dataprovider.local.dao.ProgramDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalProgramRepositoryProvider implements Factory<app.repository.LocalProgramRepository> {
  private final Provider<AccessTokenDao> storeProvider;

  private final Provider<AuthInterceptor> settingsProvider;

  private final Provider<ProgramDao> trackProvider;

  public LocalProgramRepositoryProvider(
      Provider<AccessTokenDao> storeProvider,
      Provider<AuthInterceptor> settingsProvider,
      Provider<ProgramDao> trackProvider) {
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.trackProvider = trackProvider;
  }

  @Override
  public LocalProgramRepository get() {
    return new LocalProgramRepository(storeProvider.get(), settingsProvider.get(), trackProvider.get());
  }
}
