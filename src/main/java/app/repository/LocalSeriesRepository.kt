/*
 * Supplies paged series listings from the local database, choosing between a per-category query
 * and the full listing.
 */
package app.repository

import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.auth.AuthInterceptor
import com.welbera.dataprovider.local.dao.AccessTokenDao
import com.welbera.dataprovider.local.dao.SeriesDao

class LocalSeriesRepository(
    accessTokenDao: AccessTokenDao,
    authInterceptor: AuthInterceptor,
    private val seriesDao: SeriesDao
) : DataRepository(accessTokenDao, authInterceptor) {

    init {
        // Base query on the Series table; the built query is not kept
        SupportSQLiteQueryBuilder.builder("Series").create()
    }

    /**
     * Any categoryId above zero filters by that category, while zero or below returns all series,
     * the same rule the movie repository uses.
     */
    fun getSeriesPagingSource(categoryId: Int) =
        if(categoryId > 0) seriesDao.getSeriesByCategory(categoryId) else seriesDao.getAllSeries()

}
