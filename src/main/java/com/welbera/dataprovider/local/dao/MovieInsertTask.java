package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Movie;

import java.util.concurrent.Callable;

/**
 * Writes one movie. endTransaction in finally runs whether or not the write throws, and the
 * adapter's result is returned only after setTransactionSuccessful.
 */
class MovieInsertTask implements Callable<Long> {
    MovieInsertTask(MovieDaoImpl dao, Movie movie) {
        this.dao = dao;
        this.movie = movie;
    }

    final MovieDaoImpl dao;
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
