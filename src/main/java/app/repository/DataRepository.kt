/*
 * Base for repositories that call the API: setupAuth() copies the stored token into the
 * interceptor, passing null when none is saved.
 */
package app.repository

import app.auth.AuthInterceptor
import com.welbera.dataprovider.local.dao.AccessTokenDao

abstract class DataRepository(
    private val accessTokenDao: AccessTokenDao,
    private val authInterceptor: AuthInterceptor
) {

    protected suspend fun setupAuth() {
        val token = accessTokenDao.getToken()
        authInterceptor.setToken(token)
    }

}
