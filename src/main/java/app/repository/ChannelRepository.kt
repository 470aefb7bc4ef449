/*
 * Looks up a single channel by number and builds paging DataSource factories for channels,
 * filtered by category id.
 */
package app.repository

import androidx.paging.DataSource
import com.welbera.dataprovider.local.dao.ChannelDao
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelWithPrograms

class ChannelRepository(
    private val dao: ChannelDao
) {

    suspend fun getChannel(number: Int): Channel? = dao.findById(number)

    fun getChannelsWithPrograms(catId: Int): DataSource.Factory<Int, ChannelWithPrograms> {
        // A catId of -1 selects all channels with their programs instead of one category.
        return if (catId == -1) dao.pagedChannelsWithPrograms()
        else dao.pagedChannelsWithProgramsByCategory(catId)
    }

    fun getChannels(catId: Int): DataSource.Factory<Int, Channel> {
        // Here -1 selects the archived channels, unlike getChannelsWithPrograms, where it means
        // all channels.
        return if (catId == -1) dao.pagedArchivedChannels()
        else dao.pagedChannelsByCategory(catId)
    }

}
