/*
 * Supplies a UserConfigDao by taking the DPDatabase from its provider on each get and asking it
 * for that DAO; nothing is cached here.
 */
package app.data.gson

import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.local.dao.UserConfigDao
import dagger.internal.Factory
import javax.inject.Provider

class UserConfigDaoFactory(private val databaseProvider: Provider<DPDatabase>) : Factory<UserConfigDao> {
        override fun get(): UserConfigDao {
            val database = databaseProvider.get()
            return database.userConfigDao()
        }
    }
