/*
 * Dagger factory for LocalMovieRepository. It combines an AccessTokenDao, an AuthInterceptor, a
 * MovieDao and an ApiService, each taken from its own provider. Nothing is cached, so every get()
 * creates a fresh repository.
 */
package app.repository;

import app.auth.ApiService;
import app.auth.AuthInterceptor;
import com.welbera.dataprovider.local.dao.AccessTokenDao;
import com.welbera.dataprovider.local.dao.MovieDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalMovieRepositoryProvider implements Factory<app.repository.LocalMovieRepository> {
  private final Provider<AccessTokenDao> storeProvider;

  private final Provider<AuthInterceptor> settingsProvider;

  private final Provider<MovieDao> optionsProvider;

  private final Provider<ApiService> repoProvider;

  public LocalMovieRepositoryProvider(
      Provider<AccessTokenDao> storeProvider,
      Provider<AuthInterceptor> settingsProvider,
      Provider<MovieDao> optionsProvider,
      Provider<ApiService> repoProvider) {
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.optionsProvider = optionsProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public LocalMovieRepository get() {
    // Providers are read in the constructor's parameter order, so reordering
    // LocalMovieRepository's parameters requires the same change here.
    return new LocalMovieRepository(storeProvider.get(), settingsProvider.get(), optionsProvider.get(), repoProvider.get());
  }
}
