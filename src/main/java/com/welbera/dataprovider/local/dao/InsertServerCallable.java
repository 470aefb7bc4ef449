package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Server;

import java.util.concurrent.Callable;

/**
 * Inserts one Server. endTransaction runs in finally even on failure, and setTransactionSuccessful
 * runs only after the insert returns.
 */
class InsertServerCallable implements Callable<Long> {
    final ServerDao_Impl dao;
    final Server server;
    InsertServerCallable(ServerDao_Impl dao,Server server){
        this.dao = dao;
        this.server = server;
    }

    @Override
    public Long call() {
        dao.database.beginTransaction();
        try {
            long _result = dao.serverInsertionAdapter.insertAndReturnId(server);
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
