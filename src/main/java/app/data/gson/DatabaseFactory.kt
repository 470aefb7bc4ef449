/*
 * Builds a new Room database named "iptvdb" on every get, using the application context so a
 * shorter-lived context passed in is not held. With fallbackToDestructiveMigration, a schema
 * change that has no migration path drops and recreates the tables, losing stored data.
 */
package app.data.gson

import android.content.Context
import androidx.room.Room
import com.welbera.dataprovider.local.DPDatabase
import dagger.internal.Factory
import javax.inject.Provider

class DatabaseFactory(private val contextProvider: Provider<Context>
) : Factory<DPDatabase> {
        override fun get(): DPDatabase {
            val context = contextProvider.get()

           return Room
                .databaseBuilder(
                    context.applicationContext,
                    DPDatabase::class.java,
                    "iptvdb"
                )
                .fallbackToDestructiveMigration()
               .build()
        }
    }
