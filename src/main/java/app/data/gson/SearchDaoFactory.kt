/*
 * Supplies a SearchDao by taking the DPDatabase from its provider on each get and asking it for
 * that DAO; nothing is cached.
 */
package app.data.gson

import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.local.dao.SearchDao
import dagger.internal.Factory
import javax.inject.Provider

class SearchDaoFactory(private val databaseProvider: Provider<DPDatabase>) : Factory<SearchDao> {
        override fun get(): SearchDao {
            val database = databaseProvider.get()
            return database.searchDao()
        }
    }
