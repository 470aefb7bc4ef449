/*
 * Supplies a SeriesDao by taking the DPDatabase from its provider on each get and asking it for
 * that DAO; nothing is cached.
 */
package app.data.gson

import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.local.dao.SeriesDao
import dagger.internal.Factory
import javax.inject.Provider

class SeriesDaoFactory(private val databaseProvider: Provider<DPDatabase>) : Factory<SeriesDao> {
        override fun get(): SeriesDao {
            val database = databaseProvider.get()
            return database.seriesDao()
        }
    }
