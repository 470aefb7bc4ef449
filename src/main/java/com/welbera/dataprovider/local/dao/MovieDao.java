/*
 * Declares movie queries over BaseDao: a suspending lookup by stream id that returns through its
 * continuation, plus paging factories for all movies and for one category's movies.
 */
package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Movie;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MovieDao extends BaseDao<Movie> {

    @Nullable
    public abstract Object findById(int streamId, @NotNull kotlin.coroutines.Continuation<? super Movie> continuation);

    @NotNull
    public abstract androidx.paging.DataSource.Factory<Integer, Movie> pagedMovies();

    @NotNull
    public abstract androidx.paging.DataSource.Factory<Integer, Movie> pagedMoviesByCategory(int categoryId);
}
