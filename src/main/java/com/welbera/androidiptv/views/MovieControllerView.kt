package com.welbera.androidiptv.views

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import app.common.view.ext.layoutInflator
import app.ui.binding.MovieControllerBinding

/**
 * The only constructor takes just a Context, so this view is built in code.
 */
@SuppressLint("ViewConstructor")
class MovieControllerView(ctx: Context) : FrameLayout(ctx) {

    private var binding = MovieControllerBinding.inflate(layoutInflator, this, true)

    fun setTitle(value: String?) {
        binding.txtTitle.text = value
    }

    fun setProgress(value: Int) {
        // The value is passed straight to the bar, so it must fit the bar's own range.
        binding.movieProgress.progress = value
    }

    fun setCurrentTime(value: String?) {
        binding.txtCurrentTime.text = value
    }

    fun setTotalTime(value: String?) {
        binding.txtTotalTime.text = value
    }

    fun setPlayingTime(value: String?) {
        binding.txtPlayingTime.text = value
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Disabled after inflation so the bar only displays progress.
        binding.movieProgress.isEnabled = false
    }
}
