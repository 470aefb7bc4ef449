/*
 * Supplies a ChannelDao by taking the DPDatabase from its provider on each get and asking it for
 * that DAO; nothing is cached here.
 */
package app.data.gson

import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.local.dao.ChannelDao
import dagger.internal.Factory
import javax.inject.Provider

class ChannelDaoFactory(private val databaseProvider: Provider<DPDatabase>) : Factory<ChannelDao> {
        override fun get(): ChannelDao {
            val database = databaseProvider.get()
            return database.channelDao()
        }
    }
