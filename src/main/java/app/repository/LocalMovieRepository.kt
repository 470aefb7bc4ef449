/*
 * Reads movies from the local database through the DAO, either as a paged listing or by a single
 * id lookup.
 */
package app.repository

import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.auth.ApiService
import app.auth.AuthInterceptor
import com.welbera.dataprovider.local.dao.AccessTokenDao
import com.welbera.dataprovider.local.dao.MovieDao

class LocalMovieRepository(
    accessTokenDao: AccessTokenDao,
    authInterceptor: AuthInterceptor,
    private val movieDao: MovieDao,
    api: ApiService
) : DataRepository(accessTokenDao, authInterceptor) {

    init {
        // Base query on the Movie table; the built query is not kept
        SupportSQLiteQueryBuilder.builder("Movie").create()
    }

    /**
     * A categoryId above zero pages only that category (3 gives category 3), while zero or any
     * negative value pages all movies.
     */
    fun getMoviePagingSource(categoryId: Int) =
        if(categoryId > 0) movieDao.pagedMoviesByCategory(categoryId) else movieDao.pagedMovies()

    suspend fun getMovie(id: Int) = movieDao.findById(id)

}
