/*
 * Shows a four-column grid of channels from a paged list and, on a channel click, asks the main
 * view model to navigate to a date picker and a programs list for that channel's stream id. An Int
 * action event reloads the list by passing that id to loadChannels and re-observing the new
 * LiveData. The injected adapter gets its click lambda in onViewCreated, and the first load uses
 * -1 only when contentReady is false.
 */
package com.welbera.androidiptv.main.catchup

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.di.MapViewModelFactory
import com.welbera.androidiptv.main.catchup.adapter.ChannelsAdapter
import com.welbera.androidiptv.main.catchup.programs.ProgramsFragment
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.androidiptv.main.navigation.NavigationEvent
import com.welbera.androidiptv.main.navigation.date.DateNavigationFragment
import com.welbera.dataprovider.models.Channel
import com.ptvonline.qd.R

class ChannelsFragment(
    factory: MapViewModelFactory,
    private val channelsAdapter: ChannelsAdapter
) : ContentFragment(factory) {

    override val detailsViewModel: ChannelsViewModel by viewModels { factory }

    /**
     * Both fragment/argument pairs carry the channel's streamId under the key "channel", which
     * ProgramsFragment reads back with getInt.
     */
    private var channelClickListener: ((Channel) -> Unit) = {
        mainViewModel.navigationEvents.value = NavigationEvent(
            Pair(DateNavigationFragment::class.java, bundleOf("channel" to it.streamId)),
            Pair(ProgramsFragment::class.java, bundleOf("channel" to it.streamId)),
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        channelsAdapter.onChannelClick = channelClickListener // Set the click listener

        // Only Int payloads trigger a reload, and any other payload type is ignored here.
        mainViewModel.actionEvents.observe(viewLifecycleOwner, { id ->
            if (id is Int) loadPrograms(id)
        })
        with(binding) {
            rvContent.apply {
                setNumColumns(4)
                setWindowAlignment(0)
                setWindowAlignmentOffsetPercent(27f)
                setItemSpacing(this@ChannelsFragment.resources.getDimensionPixelOffset(R.dimen._5sdp))
                setHasFixedSize(true)
                adapter = channelsAdapter
            }
        }
        // The view model outlives the view, so on view recreation the observe call below picks up
        // the already loaded list instead of reloading it.
        if (!contentReady)
            detailsViewModel.loadChannels(-1)
        detailsViewModel.pagedChannels.observe(viewLifecycleOwner, ChannelsObserver(this))
    }

    /**
     * loadChannels replaces the LiveData instance, so the old one is let go and the new one has to
     * be observed again to receive pages.
     */
    private fun loadPrograms(streamId: Int) {
        // This must run before loadChannels, because afterwards pagedChannels points to the new
        // instance and the old one's observers could no longer be reached.
        detailsViewModel.pagedChannels.removeObservers(viewLifecycleOwner)
        detailsViewModel.loadChannels(streamId)
        detailsViewModel.pagedChannels.observe(viewLifecycleOwner, ChannelsObserver(this))
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCleanup() {
        // No cleanup
    }

    companion object {
        /** For the Java observers. */
        @JvmStatic
        fun getAdapter(fragment: ChannelsFragment) = fragment.channelsAdapter
    }
}
