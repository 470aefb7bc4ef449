package com.welbera.androidiptv.workmanager;

import app.repository.SyncRepository;

/**
 * Each get() builds a fresh SyncWorkerFactory from the provider's current SyncRepository. Nothing
 * here is cached.
 */
public final class SyncWorkerFactory_Factory implements g.a.d_2<SyncWorker.SyncWorkerFactory> {
    private final i.a.a_2<SyncRepository> syncProvider;

    public SyncWorkerFactory_Factory(i.a.a_2<SyncRepository> syncProvider) {
      this.syncProvider = syncProvider;
    }

    @Override
    public SyncWorker.SyncWorkerFactory get() {
      return new SyncWorker.SyncWorkerFactory(syncProvider.get());
    }
  }
