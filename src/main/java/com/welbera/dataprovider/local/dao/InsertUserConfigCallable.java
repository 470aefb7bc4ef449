package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.UserConfig;

import java.util.concurrent.Callable;

/**
 * Inserts one UserConfig. endTransaction runs in finally even on failure, and setTransactionSuccessful
 * runs only after the insert returns.
 */
class InsertUserConfigCallable implements Callable<Long> {
    final UserConfigDao_Impl dao;
    final UserConfig config;
    InsertUserConfigCallable(UserConfigDao_Impl dao,UserConfig config){
        this.dao = dao;
        this.config = config;
    }

    @Override
    public Long call() {
        dao.database.beginTransaction();
        try {
            long _result = dao.userConfigInsertionAdapter.insertAndReturnId(config);
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
