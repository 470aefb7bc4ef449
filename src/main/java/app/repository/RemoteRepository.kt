/*
 * Wraps calls to the API service, where each method runs the base class's setupAuth before its
 * request, whose result the let block ignores.
 */
package app.repository

import app.auth.ApiService
import app.auth.AuthInterceptor
import com.welbera.dataprovider.local.dao.AccessTokenDao

class RemoteRepository(
    accessTokenDao: AccessTokenDao,
    authInterceptor: AuthInterceptor,
    private val api: ApiService
) : DataRepository(accessTokenDao, authInterceptor) {

    suspend fun getMovieInfo(id: Int) = setupAuth().let {
        api.getMovieInfo(id).data
    }

    suspend fun getCatchups(id: Int) = setupAuth().let {
        val response = api.getCatchups(id)
        // A false status or null data both give an empty map, so callers never get null here.
        if(response.status) response.data ?: mutableMapOf() else mutableMapOf()
    }

    suspend fun getSeriesData(id: Int) = setupAuth().let {
        val response = api.getSeriesSeasons(id)
        // Same rule as catchups, where failure gives an empty list.
        if(response.status) response.data ?: listOf() else listOf()
    }

    suspend fun getSeriesInfo(id: Int) = setupAuth().let {
        api.getSeriesInfo(id).data
    }

}
