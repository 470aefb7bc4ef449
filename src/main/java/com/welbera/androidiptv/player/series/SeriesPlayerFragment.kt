/*
 * Plays the episodes of one season in order. The season and starting index come from navigation
 * arguments and are stored in SeriesPlayerViewModel. Playback starts once the view model's
 * readyFlag is true. It is started either by the observer registered in onViewCreated or by
 * onResume when the flag was already true. Each finished episode starts the next one until
 * hasNextEpisode returns false.
 */
package com.welbera.androidiptv.player.series

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.util.appComponent
import app.media.api.PlayerConfig
import app.media.api.VideoPlayer
import com.welbera.androidiptv.player.PlayerFragment
import com.ptvonline.qd.R

class SeriesPlayerFragment : PlayerFragment() {

    private val args: SeriesPlayerFragmentArgs by navArgs()

    override val viewModel: SeriesPlayerViewModel by viewModels { factory }

    /**
     * Injection has to happen here, because the lazy viewModels delegate first reads factory when
     * viewModel is accessed in onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.seriesPlayerComponentFactory()
            .build()
            .injectFragment(this)
    }

    override fun onDestroyViewHook() {
        //Ignore
    }

    private fun playCurrentEpisode() {
        viewModel.currentEpisode?.let { episode ->
            val config = PlayerConfig().apply {
                val user = viewModel.user
                val server = viewModel.server
                url = String.format(
                    "http://%s:%s/series/%s/%s/${episode.id}.%s",
                    server.host,
                    server.port,
                    user.username,
                    user.password,
                    episode.containerExtension
                )
                looping = false
                highWaterMarkMs = 3000
                frameDrop = true
                mediaCodecAllVideos = true
                userAgent = getString(R.string.app_name)
            }
            mediaPlayer.setConfig(config)
            // The listener is replaced on every call, so only the current episode's callback is
            // active. Advancing index and calling back into this method chains playback through
            // the season.
            mediaPlayer.setCallback(object : VideoPlayer.PlayerListener {
                override fun onEvent(event: Int, arg: Int) {
                    // 1005: the episode has finished playing
                    if (event == 1005) {
                        if (viewModel.hasNextEpisode()) {
                            viewModel.index += 1
                            playCurrentEpisode()
                        }
                    }
                }
            })
            mediaPlayer.prepare(viewModel.playbackPosition)
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.readyFlag.value != true) return
        viewModel.currentEpisode?.run {
            playCurrentEpisode()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These assignments must come before any read of currentEpisode, because season is
        // lateinit and reading it unset throws.
        viewModel.season = args.season
        viewModel.index = args.index

        infoView.setTitle(viewModel.currentEpisode?.title)
        // Ready already (the view model outlived an earlier view): onResume plays the episode once.
        if (viewModel.readyFlag.value == true) return
        viewModel.readyFlag.observe(viewLifecycleOwner, Observer {
            if (it) {
                playCurrentEpisode()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
