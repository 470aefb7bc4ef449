/*
 * Shows a backdrop as either a muted video or a still image, with both views stacked in one frame
 * and only one of them visible at a time. showItem prefers the video and uses the image only when
 * there is no video; a playback error switches to showImage, and completion calls showItem again
 * so the same video replays. onLoaded fires for a null backdrop or when the image is shown, right
 * after the load is requested, but not when a video starts.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import app.prefs.Backdrop
import coil.api.load
import com.ptvonline.qd.R

class BackdropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val videoView by lazy { VideoView(context) }
    private val imageView by lazy { ImageView(context) }

    var onLoaded: (() -> Unit)? = null

    init {
        // Added in this order, the image is drawn above the video.
        addView(videoView)
        addView(imageView)
        if (isInEditMode) {
            imageView.setImageResource(R.drawable.horiontal_poster)
        }
    }

    fun showItem(backdrop: Backdrop?) {
        if (backdrop == null) {
            imageView.setImageBitmap(null)
            imageView.visibility = View.GONE

            videoView.stopPlayback()
            onLoaded?.invoke()
            videoView.visibility = View.GONE
            return
        }
        // A non-null video wins even when an image is also set.
        backdrop.video?.let {
            imageView.visibility = View.GONE
            imageView.setImageBitmap(null)

            videoView.visibility = View.VISIBLE
            videoView.setVideoPath(it)
            // Volume 0 on both channels keeps the backdrop silent.
            videoView.setOnPreparedListener { mediaPlayer -> mediaPlayer.setVolume(0f, 0f) }
            videoView.setOnErrorListener { _, _, _ ->
                // Fall back to the still image when the video cannot be played
                showImage(backdrop)
                return@setOnErrorListener true
            }
            // Re-entering showItem sets the path again and restarts, which loops the video.
            videoView.setOnCompletionListener {
                showItem(backdrop)
            }
            videoView.start()
        } ?: run {
            // With neither video nor image set, the views keep their previous state and onLoaded
            // is not called.
            backdrop.image?.let {
                showImage(backdrop)
            }
        }
    }

    private fun showImage(backdrop: Backdrop?) {
        backdrop ?: return
        videoView.stopPlayback()
        videoView.visibility = GONE
        imageView.visibility = VISIBLE
        imageView.load(backdrop.image)
        onLoaded?.invoke()
    }

    companion object {
        /** For the Java listeners: shows the backdrop again. */
        @JvmStatic
        fun bindItem(view: BackdropView, backdrop: Backdrop?) = view.showItem(backdrop)
    }
}
