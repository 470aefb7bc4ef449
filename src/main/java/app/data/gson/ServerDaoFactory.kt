/*
 * Supplies a ServerDao by taking the DPDatabase from its provider on each get and asking it for
 * that DAO; nothing is cached.
 */
package app.data.gson

import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.local.dao.ServerDao
import dagger.internal.Factory
import javax.inject.Provider

class ServerDaoFactory(private val databaseProvider: Provider<DPDatabase>) : Factory<ServerDao> {
        override fun get(): ServerDao {
            val database = databaseProvider.get()
            return database.serverDao()
        }
    }
