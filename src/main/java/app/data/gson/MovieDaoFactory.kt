/*
 * Supplies a MovieDao by taking the DPDatabase from its provider on each get and asking it for
 * that DAO; nothing is cached.
 */
package app.data.gson

import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.local.dao.MovieDao
import dagger.internal.Factory
import javax.inject.Provider

class MovieDaoFactory(private val databaseProvider: Provider<DPDatabase>) : Factory<MovieDao> {
        override fun get(): MovieDao {
            val database = databaseProvider.get()
            return database.movieDao()
        }
    }
