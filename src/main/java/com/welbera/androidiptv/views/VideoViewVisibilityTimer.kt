/*
 * Waits ten seconds inside the calling coroutine, then hides the videoView's container by posting
 * the change to the view's message queue; cancelling the coroutine during the wait skips the hide.
 */
package com.welbera.androidiptv.views

import android.view.View
import kotlinx.coroutines.delay

class VideoViewVisibilityTimer(private val videoView: VideoView) {
    
    private val TIMEOUT = 10000L
    suspend fun run() {
        delay(TIMEOUT)
        videoView.post {
            videoView.container.visibility = View.GONE
        }
    }
}
