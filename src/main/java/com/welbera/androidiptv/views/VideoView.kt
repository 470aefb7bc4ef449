/*
 * Hosts a video SurfaceView and an overlay container, and serves as the SurfaceProvider for a
 * player. The surface is constrained by ConstraintSet according to an aspect-ratio setting, and
 * the container on top holds controller views added through showView. Each start, attach, key
 * release or touch launches a coroutine that runs VideoViewVisibilityTimer for this view, first
 * cancelling a previous one that is still active, so only the latest runs. Detaching cancels the
 * current one. Surface events go to a VideoSurfaceCallback built with this view, and the
 * SurfaceCallback registered by the player can be read back through getListener.
 */
package com.welbera.androidiptv.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.tv.media.AspectRatio
import app.media.api.SurfaceProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class VideoView(
    ctx: Context, attrs: AttributeSet
) : ConstraintLayout(ctx, attrs), SurfaceProvider {
    /**
     * Read only in init to choose the surface constraints. With the default AR_MATCH_PARENT, the
     * first branch runs.
     */
    private var aspectRatio: AspectRatio = AspectRatio.AR_MATCH_PARENT
    private var surfaceView: SurfaceView = SurfaceView(context)
    var container: FrameLayout = FrameLayout(context)
    private var playJob: Job? = null
    private var listener:SurfaceProvider.SurfaceCallback? = null

    init {
        // ConstraintSet refers to children by id, so both children get generated ids before any
        // constraints are set.
        surfaceView.id = View.generateViewId()
        container.id = View.generateViewId()
        // -1 is MATCH_PARENT for width and height. The container is added second, so it draws
        // above the surface.
        this.addView(surfaceView, -1, -1)
        this.addView(container, -1, -1)
        surfaceView.holder?.addCallback(VideoSurfaceCallback(this))
        ConstraintSet().apply {
            // Each branch clears earlier constraints on the surface, connects it to parent edges,
            // and applies the set to this layout before the branch ends.
            when (aspectRatio) {
                AspectRatio.AR_MATCH_PARENT -> {
                    clear(surfaceView.id)
                    connect(
                        surfaceView.id,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT
                    )
                    connect(
                        surfaceView.id,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT
                    )
                    connect(
                        surfaceView.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    connect(
                        surfaceView.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    applyTo(this@VideoView)
                }

                // Only the left and right edges are connected, and the width-to-height ratio is
                // set to 16:9, for example 1920 by 1080.
                AspectRatio.AR_16_TO_9 -> {
                    clear(surfaceView.id)
                    connect(
                        surfaceView.id,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT
                    )
                    connect(
                        surfaceView.id,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT
                    )
                    setDimensionRatio(surfaceView.id, "16:9")
                    applyTo(this@VideoView)
                }

                // All four edges are connected, and a 4:3 ratio is set on top of them, for example
                // 1440 by 1080.
                AspectRatio.AR_4_TO_3 -> {
                    clear(surfaceView.id)
                    connect(
                        surfaceView.id,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT
                    )
                    connect(
                        surfaceView.id,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT
                    )
                    connect(
                        surfaceView.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    connect(
                        surfaceView.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    setDimensionRatio(surfaceView.id, "4:3")
                    applyTo(this@VideoView)
                }
            }
        }
    }

    /**
     * Shows the overlay, cancels a timer that is still running, and starts a new one on
     * GlobalScope. The only lifecycle tie is the cancel in onDetachedFromWindow.
     */
    private fun startPlayback() {
        container.visibility = View.VISIBLE
        // Cancelling a job that has already finished has no effect, so this check only skips an
        // unneeded call.
        if (playJob != null && playJob!!.isActive) {
            playJob?.cancel()
        }
        playJob = GlobalScope.launch { VideoViewVisibilityTimer(this@VideoView).run() }
    }

    /**
     * The player's entry point does the same work as a user key press or touch.
     */
    override fun start() {
        startPlayback()
    }

    /**
     * Stored only so it can be read back through getListener.
     */
    override fun setListener(l: SurfaceProvider.SurfaceCallback?) {
        listener = l
    }

    fun getListener(): SurfaceProvider.SurfaceCallback? {
        return listener
    }

    fun clearContainer() {
        container.removeAllViews()
    }

    /**
     * Replaces the overlay content with a single view that fills the width and wraps its content
     * in height (-1, -2), placed at the bottom. The cast holds because FrameLayout.addView with a
     * width and height creates FrameLayout.LayoutParams.
     */
    fun showView(view: View) {
        container.apply {
            removeAllViews()
            addView(view, -1, -2)
            (view.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
            visibility = View.VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startPlayback()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the running timer so it does not outlive the view's time in the window.
        playJob?.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Keeps the screen on for as long as this view is shown.
        keepScreenOn = true
        val video = surfaceView
        // The surface is removed and added back at its own index, so it keeps its place in the
        // child order.
        val index = indexOfChild(surfaceView)
        removeView(surfaceView)
        addView(video, index)
    }

    /**
     * Any key release restarts the timer. Returning false lets the key still be handled elsewhere.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        startPlayback()
        return false
    }

    /**
     * Every touch restarts the timer, and returning true consumes the event.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        startPlayback()
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
