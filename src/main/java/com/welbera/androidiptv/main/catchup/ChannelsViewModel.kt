/*
 * Builds paged channel lists for a category by turning the repository's getChannels source into
 * LiveData with a fixed paging config. Each loadChannels call swaps in a new LiveData, so
 * observers of the previous one receive nothing from it.
 */
package com.welbera.androidiptv.main.catchup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.repository.ChannelRepository
import app.repository.RemoteRepository
import com.welbera.androidiptv.main.content.ContentViewModel
import com.welbera.dataprovider.models.Channel

/**
 * ViewModel for the channel list.
 * Holds the channels, which are loaded in a PagedList.
 */
class ChannelsViewModel(
    private val repository: ChannelRepository,
    remoteRepository: RemoteRepository
) : ContentViewModel(remoteRepository) {

    /**
     * Starts as an empty MutableLiveData that never emits, so observing before any loadChannels
     * call shows nothing.
     */
    var pagedChannels: LiveData<PagedList<Channel>> = MutableLiveData()
        private set

    fun loadChannels(categoryId: Int) {
        // Pages hold 50 items, the first load asks for 100, and more are fetched within 100 items
        // of the end. Placeholders give the list its full size with null slots, which is why the
        // adapter handles null items.
        val config = PagedList.Config.Builder()
            .setPageSize(50)
            .setEnablePlaceholders(true)
            .setPrefetchDistance(100)
            .setInitialLoadSizeHint(100)
            .build()
        pagedChannels = repository.getChannels(categoryId).toLiveData(config)
    }

}
