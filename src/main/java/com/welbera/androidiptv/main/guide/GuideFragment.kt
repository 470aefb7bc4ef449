/*
 * Shows the programme guide: an EPG viewer fed with paged channel rows from GuideViewModel, and a
 * detail panel filled with the selected program's time, length, text and channel logo. A
 * MainViewModel shared with the parent fragment drives it: Int action events reload the guide for
 * that category, and navigation events move the viewer one channel up or down. Clicking a channel
 * or program either starts that channel or, if it is already the selected one, switches the player
 * to fullscreen. Each category load replaces the LiveData in GuideViewModel, so a new
 * PagedListObserver is attached after every load.
 */
package com.welbera.androidiptv.main.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.util.formatTime
import app.ui.binding.FragmentGuideBinding
import app.di.MapViewModelFactory
import com.welbera.androidiptv.main.DisplayMode
import com.welbera.androidiptv.main.MainViewModel
import com.welbera.androidiptv.main.NavigationDirection
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program
import com.welbera.epg.EpgClickListener
import com.ptvonline.qd.R
import coil.Coil
import coil.request.LoadRequestBuilder
import java.util.concurrent.TimeUnit

class GuideFragment(factory: MapViewModelFactory): Fragment(), EpgClickListener {

    lateinit var binding: FragmentGuideBinding
        private set

    private val guideViewModel: GuideViewModel by viewModels { factory }
    /**
     * Scoped to the parent fragment rather than this one, so it is the same instance the parent
     * uses; requireParentFragment throws if this fragment has no parent.
     */
    private val mainViewModel: MainViewModel by viewModels(ownerProducer = { requireParentFragment() }) { factory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentGuideBinding.inflate(inflater, container, false)

        binding.epgViewer.setBackgroundResId(R.drawable.qdbackground)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Only Int events are treated as category ids; events of any other type are ignored here.
        mainViewModel.actionEvents.observe(viewLifecycleOwner, Observer { event ->
            if (event is Int)
                loadCategory(event)
        })

        mainViewModel.navigation.observe(viewLifecycleOwner, Observer {
            when(it) {
                NavigationDirection.PREVIOUS -> binding.epgViewer.moveToPreviousChannel(true)
                NavigationDirection.NEXT -> binding.epgViewer.moveToNextChannel(true)
                else -> {
                }
            }
        })

        binding.epgViewer.setOnProgramSelected { channel: Channel?, program: Program? ->
            binding.txtChannelName.text = channel?.name
            binding.txtStartTime.text = "Starts at : ${program?.startTime?.formatTime("hh:mma")}"
            binding.txtTotalTime.text = if (program != null) {
                // The length is split into whole hours and leftover minutes: 5,400,000 ms gives 1
                // hour, and 5,400,000 % 3,600,000 = 1,800,000 ms gives 30 minutes, shown as "1h
                // 30m ". A zero-length program shows an empty string.
                val hours = TimeUnit.MILLISECONDS.toHours(program.endTime - program.startTime)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(
                    (program.endTime - program.startTime) % TimeUnit.HOURS.toMillis(1)
                )
                (if (hours > 0) "${hours}h " else "") +
                        (if (minutes > 0) "${minutes}m " else "")
            } else null
            binding.txtProgramTitle.text = program?.title
            binding.txtProgramDesc.text = program?.description

            val imageLoader = Coil.loader()
            val request = LoadRequestBuilder(binding.imgChannelLogo.context, imageLoader.defaults)
                .data(channel?.streamIcon)
                .target(binding.imgChannelLogo)
            imageLoader.load(request.build())
        }
        binding.epgViewer.setEpgClickListener(this)

        // Category -1 is loaded first, and loading must come before observing because observe
        // reads whichever LiveData loadCategory has just assigned.
        guideViewModel.loadCategory(-1)
        guideViewModel.pagedChannels.observe(viewLifecycleOwner, PagedListObserver(this))
    }

    private fun loadCategory(categoryId: Int) {
        // loadCategory swaps pagedChannels for a new LiveData, so the observer has to be attached
        // again to receive the new category's rows.
        guideViewModel.loadCategory(categoryId)
        guideViewModel.pagedChannels.observe(viewLifecycleOwner, PagedListObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Selecting the channel that is already playing switches the player to fullscreen
    override fun onProgramClick(row: Int, column: Int, channel: Channel?, program: Program?) {
        channel ?: return
        // Channels are matched by streamId, and while nothing is selected yet the first click
        // always starts playback.
        if (guideViewModel.selectedChannel?.streamId == channel.streamId)
            mainViewModel.setPlayerState(DisplayMode.FULLSCREEN)
        else {
            mainViewModel.playChannel(channel)
            guideViewModel.selectedChannel = channel
        }
    }

    override fun onProgramLongClick(row: Int, column: Int, channel: Channel?, program: Program?) {}

    /**
     * Same rule as onProgramClick: the channel that is already playing goes fullscreen.
     */
    override fun onChannelClick(position: Int, channel: Channel?) {
        channel ?: return
        if (guideViewModel.selectedChannel?.streamId == channel.streamId)
            mainViewModel.setPlayerState(DisplayMode.FULLSCREEN)
        else {
            mainViewModel.playChannel(channel)
            guideViewModel.selectedChannel = channel
        }
    }
}
