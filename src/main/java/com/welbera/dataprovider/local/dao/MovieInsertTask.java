package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Movie;

import java.util.concurrent.Callable;

/**
 * Writes one movie. g() in finally runs whether or not the write throws, and the adapter's result
 * is returned only after t().
 */
class MovieInsertTask implements Callable<Long> {
    MovieInsertTask(MovieDao2 dao, Movie movie) {
        this.dao = dao;
        this.movie = movie;
    }

    final MovieDao2 dao;
    final Movie movie;

    @Override
    public Long call() {
        dao.database.beginTransaction();
        try {
            long _result = dao.insertAdapter.insertAndReturnId(movie);
            dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            dao.database.endTransaction();
        }
    }
}
