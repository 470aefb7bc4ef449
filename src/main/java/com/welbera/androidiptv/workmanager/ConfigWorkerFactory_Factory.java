/*
 * Supplies ConfigWorker.ConfigWorkerFactory instances for Dagger: each get() asks the stored
 * provider for an AppRepository and wraps it in a new factory, so nothing is cached here.
 */
package com.welbera.androidiptv.workmanager;

import app.repository.AppRepository;

public final class ConfigWorkerFactory_Factory implements dagger.internal.Factory<ConfigWorker.ConfigWorkerFactory> {
    private final javax.inject.Provider<AppRepository> configProvider;

    public ConfigWorkerFactory_Factory(javax.inject.Provider<AppRepository> configProvider) {
      this.configProvider = configProvider;
    }

    @Override
    public ConfigWorker.ConfigWorkerFactory get() {
      return new ConfigWorker.ConfigWorkerFactory(configProvider.get());
    }
  }
