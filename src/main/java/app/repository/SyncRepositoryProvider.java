/*
 * Dagger factory for SyncRepository. It gets an ApiService, the DPDatabase itself rather than a
 * single DAO, an XmltvParser and an AuthInterceptor from their providers. Each get() creates a new
 * repository from a fresh set of provider calls.
 */
package app.repository;

import app.auth.ApiService;
import app.auth.AuthInterceptor;
import app.guide.sync.XmltvParser;
import com.welbera.dataprovider.local.DPDatabase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncRepositoryProvider implements Factory<app.repository.SyncRepository> {
  private final Provider<ApiService> repoProvider;

  private final Provider<DPDatabase> databaseProvider;

  private final Provider<XmltvParser> fileProvider;

  private final Provider<AuthInterceptor> settingsProvider;

  public SyncRepositoryProvider(
      Provider<ApiService> repoProvider,
      Provider<DPDatabase> databaseProvider,
      Provider<XmltvParser> fileProvider,
      Provider<AuthInterceptor> settingsProvider) {
    this.repoProvider = repoProvider;
    this.databaseProvider = databaseProvider;
    this.fileProvider = fileProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SyncRepository get() {
    // The order of the arguments must follow the SyncRepository constructor. How long each
    // dependency lives is decided by its provider, not by this factory.
    return new SyncRepository(repoProvider.get(), databaseProvider.get(), fileProvider.get(), settingsProvider.get());
  }
}
