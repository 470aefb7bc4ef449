/*
 * Fetches the current program for a channel from the local database, passing the channel id
 * straight to the DAO with no auth step.
 */
package app.repository

import app.auth.AuthInterceptor
import com.welbera.dataprovider.local.dao.AccessTokenDao
import com.welbera.dataprovider.local.dao.ProgramDao

class LocalProgramRepository(
    accessTokenDao: AccessTokenDao,
    authInterceptor: AuthInterceptor,
    private val programDao: ProgramDao,
) : DataRepository(accessTokenDao, authInterceptor) {

    suspend fun getProgram(channelId: String) = programDao.getCurrentProgram(channelId)

}
