package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Series;

import java.util.concurrent.Callable;

/**
 * Inserts one Series. endTransaction runs in finally even on failure, and setTransactionSuccessful
 * runs only after the insert returns.
 */
class InsertSeriesCallable implements Callable<Long> {
    final SeriesDao_Impl dao;
    final Series series;
    InsertSeriesCallable(SeriesDao_Impl dao,Series series){
        this.dao = dao;
        this.series = series;
    }

    @Override
    public Long call() {
        dao.database.beginTransaction();
        try {
            long _result = dao.seriesInsertionAdapter.insertAndReturnId(series);
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
