/*
 * Supplies a ProgramDao by taking the DPDatabase from its provider on each get and asking it for
 * that DAO; nothing is cached here.
 */
package app.data.gson

import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.local.dao.ProgramDao
import dagger.internal.Factory
import javax.inject.Provider

class ProgramDaoFactory(private val databaseProvider: Provider<DPDatabase>) : Factory<ProgramDao> {
        override fun get(): ProgramDao {
            val database = databaseProvider.get()
            return database.programDao()
        }
    }
