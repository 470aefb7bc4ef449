/*
 * Supplies an AccessTokenDao by taking the DPDatabase from its provider on each get and asking it
 * for that DAO; nothing is cached here.
 */
package app.data.gson

import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.local.dao.AccessTokenDao
import dagger.internal.Factory
import javax.inject.Provider

class AccessTokenDaoFactory(private val databaseProvider: Provider<DPDatabase>) : Factory<AccessTokenDao> {
        override fun get(): AccessTokenDao {
            val database = databaseProvider.get()
            return database.accessTokenDao()
        }
    }
