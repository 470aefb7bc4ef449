/*
 * Supplies a CategoryDao by taking the DPDatabase from its provider on each get and asking it for
 * that DAO; nothing is cached here.
 */
package app.data.gson

import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.local.dao.CategoryDao
import dagger.internal.Factory
import javax.inject.Provider

class CategoryDaoFactory(private val databaseProvider: Provider<DPDatabase>) : Factory<CategoryDao> {
        override fun get(): CategoryDao {
            val database = databaseProvider.get()
            return database.categoryDao()
        }
    }
