package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Channel;

import java.util.concurrent.Callable;

/**
 * Inserts one Channel. The finally always runs endTransaction, while setTransactionSuccessful is
 * reached only when the insert does not throw.
 */
class InsertChannelCallable implements Callable<Long> {
    final ChannelDaoImpl dao;
    final Channel channel;

    InsertChannelCallable(ChannelDaoImpl dao, Channel channel) {
        this.dao = dao;
        this.channel = channel;
    }

    @Override
    public Long call() {
        dao.database.beginTransaction();
        try {
            long _result = dao.insertionAdapter.insertAndReturnId(channel);
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
