/*
 * Draws the live TV controller: a switcher that holds a playing panel and a paused panel, with a
 * clock shown above both. Callers push each piece of channel and program info through its own
 * setter. Some setters write to both panels, so the title, start time and progress match after a
 * switch. Others fill only one panel. The class keeps no fields beyond the bindings, so all state
 * lives in the views.
 */
package com.welbera.androidiptv.views

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import app.util.layoutInflator
import app.ui.binding.LiveControllerBinding
import coil.Coil
import coil.request.LoadRequestBuilder

@SuppressLint("ViewConstructor")
class LiveControllerView (ctx: Context) : FrameLayout(ctx) {
    enum class PlaybackState {
        PLAYING,
        PAUSED
    }

    /**
     * Inflates with attachToParent set to true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = LiveControllerBinding.inflate(layoutInflator, this, true)
    private val playingViewBinding = binding.playingView
    private val pausedViewBinding = binding.pausedView

    fun setPlaybackState(state: PlaybackState) {
        // The playing panel is child 0 of the switcher and the paused panel is child 1. Any state
        // other than PLAYING shows child 1.
        binding.switcher.displayedChild = when (state) {
            PlaybackState.PLAYING -> 0
            else -> 1
        }
    }

    fun setChannelLogo(value: String?) {
        with(playingViewBinding) {
            // Builds a request from the shared Coil loader's default options, aimed at the logo
            // view, so the image appears there when the load completes.
            val imageLoader = Coil.loader()
            val builder = LoadRequestBuilder(imgChannelLogo.context, imageLoader.defaults)
            builder.data(value)
            builder.target(imgChannelLogo)
            imageLoader.load(builder.build())
        }
    }

    fun setChannelNumber(value: String?) {
        playingViewBinding.txtChannelNum.text = value
    }

    fun setChannelName(value: String?) {
        playingViewBinding.txtChannelName.text = value
    }

    fun setProgramTitle(value: String?) {
        playingViewBinding.txtProgramTitle.text = value
        pausedViewBinding.txtProgramTitle.text = value
    }

    fun setProgramDesc(value: String?) {
        playingViewBinding.txtProgramDesc.text = value
    }

    fun setProgramStartTime(value: String) {
        playingViewBinding.txtProgramStartTime.text = value
        pausedViewBinding.txtProgramStartTime.text = value
    }

    fun setProgramEndTime(value: String) {
        // The end time exists only on the paused panel.
        pausedViewBinding.txtProgramEndTime.text = value
    }

    fun setCurrentTime(value: String) {
        binding.txtCurrentTime.text = value
    }

    fun setProgress(value: Int) {
        // Both bars get the same value, so switching state shows matching progress.
        playingViewBinding.programProgress.progress = value
        pausedViewBinding.programProgress.progress = value
    }
}
