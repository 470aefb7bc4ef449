/*
 * Supplies a UserDao by taking the DPDatabase from its provider on each get and asking it for that
 * DAO; nothing is cached.
 */
package app.data.gson

import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.local.dao.UserDao
import dagger.internal.Factory
import javax.inject.Provider

class UserDaoFactory(private val databaseProvider: Provider<DPDatabase>) : Factory<UserDao> {
        override fun get(): UserDao {
            val database = databaseProvider.get()
            return database.userDao()
        }
    }
