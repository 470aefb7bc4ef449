/*
 * Forwards suspend reads of the stored user and server records straight to their DAOs.
 */
package app.repository

import com.welbera.dataprovider.local.dao.ServerDao
import com.welbera.dataprovider.local.dao.UserDao

class AccountRepository(private val userDao: UserDao,
                        private val serverDao: ServerDao) {
    suspend fun getServer() = serverDao.getServer()


    suspend fun getUser() = userDao.getUser()
}
