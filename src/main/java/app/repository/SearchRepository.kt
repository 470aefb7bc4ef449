/*
 * Searches through the DAO with the query trimmed and wrapped in percent signs, so " matrix "
 * becomes "%matrix%".
 */
package app.repository

import app.auth.AuthInterceptor
import com.welbera.dataprovider.local.dao.AccessTokenDao
import com.welbera.dataprovider.local.dao.SearchDao

class SearchRepository(
    accessTokenDao: AccessTokenDao,
    authInterceptor: AuthInterceptor,
    private val searchDao: SearchDao
) : DataRepository(accessTokenDao, authInterceptor) {

    fun search(query: String) = searchDao.search("%${query.trim()}%")

}
