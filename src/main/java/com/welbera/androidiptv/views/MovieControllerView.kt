/*
 * Shows the movie playback bar: a title, current, total and playing times, and a progress bar,
 * each filled by a plain setter. The bar is disabled both in init and in onFinishInflate, so it
 * stays disabled whether the view is built in code or inflated.
 */
package com.welbera.androidiptv.views

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import app.util.layoutInflator
import app.ui.binding.MovieControllerBinding

@SuppressLint("ViewConstructor")
class MovieControllerView(ctx: Context) : FrameLayout(ctx) {

    private var binding = MovieControllerBinding.inflate(layoutInflator, this, true)

    init {
        // Built in code, where onFinishInflate never runs, so the bar is disabled here too.
        binding.progressBar.isEnabled = false
    }

    fun setTitle(value: String?) {
        binding.title.text = value
    }

    fun setProgress(value: Int) {
        binding.progressBar.progress = value
    }

    fun setCurrentTime(value: String?) {
        binding.currentTime.text = value
    }

    fun setTotalTime(value: String?) {
        binding.totalTime.text = value
    }

    fun setPlayingTime(value: String?) {
        binding.playingTime.text = value
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.progressBar.isEnabled = false
    }
}
