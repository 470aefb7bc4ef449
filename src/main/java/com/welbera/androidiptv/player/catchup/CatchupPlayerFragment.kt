/*
 * Plays a catchup recording passed in through navigation arguments. onAttach injects dependencies,
 * and onViewCreated stores the catchup on the view model and sets the title. Playback starts once
 * the view model's readyFlag is true. If the flag is not yet true when the view is created, an
 * observer waits for it. If it is already true, onStart starts playback instead. preparePlayback
 * builds a PlayerConfig from the catchup URL and hands it to the shared mediaPlayer.
 */
package com.welbera.androidiptv.player.catchup

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.util.BindingUtils
import app.media.api.PlayerConfig
import com.welbera.androidiptv.player.PlayerFragment
import com.ptvonline.qd.R

class CatchupPlayerFragment : PlayerFragment() {

    private val navArgs by navArgs<CatchupPlayerFragmentArgs>()
    override val viewModel by viewModels<CatchupViewModel> { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BindingUtils.appComponent(this).catchupPlayerComponentFactory().build().injectFragment(this)
    }

    override fun onStart() {
        super.onStart()
        // Until the view model reports ready, playback waits for the observer set up in
        // onViewCreated. Once it is ready, every start prepares playback again.
        if (viewModel.readyFlag.value != true) return
        preparePlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.catchup = navArgs.catchup
        infoView.setTitle(viewModel.catchup.title)

        // Ready already (the view model outlived an earlier view): onStart prepares playback once.
        if (viewModel.readyFlag.value == true) return
        viewModel.readyFlag.observe(viewLifecycleOwner, Observer { ready ->
            if (ready) {
                preparePlayback()
            }
        })
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyViewHook() {

    }

    private fun preparePlayback() {
        val config = PlayerConfig()

        viewModel.apply {
            // The URL needs the catchup, which onViewCreated sets before onStart runs, plus the
            // view model's user and server and the channel argument.
            config.url = catchup.catchupUrl(user, server, navArgs.channel)
        }

        config.looping = false
        config.highWaterMarkMs = 3000
        config.frameDrop = true
        config.mediaCodecAllVideos = true
        config.userAgent = getString(R.string.app_name)

        mediaPlayer.setConfig(config)
        // Starts from the view model's playbackPosition rather than from the beginning.
        mediaPlayer.prepare(viewModel.playbackPosition)
    }


}
