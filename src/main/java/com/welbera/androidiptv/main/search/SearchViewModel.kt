/*
 * Holds search results and the channel event for the search screen, on top of DetailsViewModel's
 * info loading. search replaces searchResults with a new paged LiveData on every call, so callers
 * must observe it again afterwards. loadChannel fetches one channel and publishes it through a
 * single-shot event.
 */
package com.welbera.androidiptv.main.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.prefs.SingleLiveEvent
import app.repository.ChannelRepository
import app.repository.RemoteRepository
import app.repository.SearchRepository
import com.welbera.androidiptv.main.details.DetailsViewModel
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.SearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel(
    private val searchRepository: SearchRepository,
    remoteRepository: RemoteRepository,
    private val channelRepository: ChannelRepository
) : DetailsViewModel(remoteRepository) {

    var searchResults: LiveData<PagedList<SearchResult>> = MutableLiveData()
        private set

    private val channelLiveData :  SingleLiveEvent<Channel> = SingleLiveEvent<Channel>()
    val channel: SingleLiveEvent<Channel>
        get() = channelLiveData


    fun search(query: String) {
        // Queries under 3 characters get an empty LiveData that never emits. For example, "ab"
        // shows nothing and "abc" triggers a search.
        searchResults = if (query.length >= 3) {
            // Loads 30 items per page and 60 at first, fetches more within 60 of an edge, and
            // keeps at most 150 with placeholders. 150 is exactly pageSize plus twice
            // prefetchDistance, which is the minimum Paging accepts.
            searchRepository.search(query).toLiveData(
                PagedList.Config.Builder().apply {
                    setEnablePlaceholders(true)
                    setPageSize(30)
                    setInitialLoadSizeHint(60)
                    setPrefetchDistance(60)
                    setMaxSize(150)
                }.build()
            )
        } else MutableLiveData()
    }

    // Loads the channel by its stream id and publishes it to the channel event
    fun loadChannel(streamId: Int) {
        // Runs on Main, so setting channel.value happens on the main thread as LiveData requires.
        viewModelScope.launch(Dispatchers.Main) {
            channel.value = channelRepository.getChannel(streamId)
        }
    }
}
