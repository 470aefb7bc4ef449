package app.data.gson

import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.local.dao.SettingsDao
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Each get() asks databaseProvider for the database and returns one of its DAOs.
 */
class SettingsDaoFactory(private val databaseProvider: Provider<DPDatabase>) : Factory<SettingsDao> {
        override fun get(): SettingsDao {
            val database = databaseProvider.get()
            return database.settingsDao()
        }
    }
