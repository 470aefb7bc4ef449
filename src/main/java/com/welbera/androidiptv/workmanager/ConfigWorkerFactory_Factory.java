package com.welbera.androidiptv.workmanager;

import app.repository.AppRepository;

/**
 * Each get() builds a fresh ConfigWorkerFactory from the provider's current AppRepository. Nothing
 * here is cached.
 */
public final class ConfigWorkerFactory_Factory implements g.a.d_2<ConfigWorker.ConfigWorkerFactory> {
    private final i.a.a_2<AppRepository> configProvider;

    public ConfigWorkerFactory_Factory(i.a.a_2<AppRepository> configProvider) {
      this.configProvider = configProvider;
    }

    @Override
    public ConfigWorker.ConfigWorkerFactory get() {
      return new ConfigWorker.ConfigWorkerFactory(configProvider.get());
    }
  }
