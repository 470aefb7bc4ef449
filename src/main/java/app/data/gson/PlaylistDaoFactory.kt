package app.data.gson

import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.local.dao.PlaylistDao
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Each get() asks databaseProvider for the database and returns one of its DAOs.
 */
class PlaylistDaoFactory(private val databaseProvider: Provider<DPDatabase>) : Factory<PlaylistDao> {
        override fun get(): PlaylistDao {
            val database = databaseProvider.get()
            return database.playlistDao()
        }
    }
