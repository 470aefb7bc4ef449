/*
 * Supplies SyncWorker.SyncWorkerFactory instances for Dagger: every get() pulls a SyncRepository
 * from the provider and builds a new factory around it, caching nothing.
 */
package com.welbera.androidiptv.workmanager;

import app.repository.SyncRepository;

public final class SyncWorkerFactory_Factory implements dagger.internal.Factory<SyncWorker.SyncWorkerFactory> {
    private final javax.inject.Provider<SyncRepository> syncProvider;

    public SyncWorkerFactory_Factory(javax.inject.Provider<SyncRepository> syncProvider) {
      this.syncProvider = syncProvider;
    }

    @Override
    public SyncWorker.SyncWorkerFactory get() {
      return new SyncWorker.SyncWorkerFactory(syncProvider.get());
    }
  }
