/*
 * Works as a no-argument supplier that creates a new android.widget.VideoView from the platform on
 * each call, sized to fill a FrameLayout parent. It returns the framework class, not the VideoView
 * in this package.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

internal class VideoViewFactory(private val context: Context) :
    Function0<android.widget.VideoView> {
    override fun invoke(): android.widget.VideoView = android.widget.VideoView(context).also {
        it.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
