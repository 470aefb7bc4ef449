/*
 * Base playback screen whose subclasses supply the view model and assign the player before the
 * view is created. A one-second timer stores the player's position in the view model and posts
 * overlay updates. Arrow and media keys add to a seek offset that a 500 ms timer applies once the
 * presses stop. The timers end with the view, and the player is stopped and released with the
 * fragment.
 */
package com.welbera.androidiptv.player

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.media.api.VideoPlayer
import app.ui.binding.FragmentPlayerBinding
import com.welbera.androidiptv.base.BaseFragment
import app.util.logd
import com.welbera.androidiptv.views.MovieControllerView
import java.util.Timer
import java.util.TimerTask

abstract class PlayerFragment : BaseFragment() {

    private lateinit var binding: FragmentPlayerBinding

    private var seekTimer: Timer? = null
    /**
     * Written under the fragment lock by key handling and by the seek commit, and volatile so the
     * timer thread sees the latest sum.
     */
    @Volatile
    private var seekOffset = 0L

    private var progressTimer: Timer? = null

    /**
     * Applies the accumulated seek offset. It runs after a short delay
     * so that repeated key presses don't cause continuous
     * seek operations on the player
     */
    fun commitSeek() {
        // Shares its lock with addSeekOffset, so an offset added while the seek is applied waits
        // and lands on the reset zero instead of being wiped.
        synchronized(this) {
            logd("Seeking to $seekOffset")
            mediaPlayer.seekTo(seekOffset)
            // Posted so the overlay changes on the view's thread, and skipped when the view is
            // already gone.
            view?.post { binding.txtInfo.visibility = View.GONE }
            seekOffset = 0
        }
    }

    private fun addSeekOffset(offset: Long) {
        synchronized(this) {
            seekOffset += offset
        }
        // Cancelling the pending timer restarts the 500 ms window. For example, three right
        // presses 200 ms apart sum to 15000 and schedule one task 500 ms after the last press.
        seekTimer?.cancel()
        seekTimer = Timer().apply { schedule(PlaybackTimerTask(this@PlayerFragment), 500) }
    }

    protected val infoView by lazy { MovieControllerView(requireContext()) }

    abstract val viewModel: PlayerViewModel

    /**
     * The subclass must assign this before onViewCreated hands it the display, since reading a
     * lateinit property earlier throws.
     */
    protected lateinit var mediaPlayer: VideoPlayer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping both timers keeps their tasks from posting updates to a destroyed view.
        seekTimer?.cancel()
        progressTimer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.stop()
        mediaPlayer.release(VideoPlayer.PlayerState.RELEASED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressTimer?.cancel()
        // The first run waits a second, so the view model and the overlay have been made on the
        // main thread before the timer thread reads them.
        progressTimer = Timer(false).apply {
            scheduleAtFixedRate(ProgressTask(this@PlayerFragment), 1000, 1000)
        }
        binding.videoView.showView(infoView)
        mediaPlayer.setDisplay(binding.videoView)
        binding.videoView.isFocusable = true
        binding.videoView.isFocusableInTouchMode = true
        binding.videoView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_SPACE,
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                        if (mediaPlayer.isPlaying()) mediaPlayer.pause()
                        else mediaPlayer.resume()
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT,
                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                        addSeekOffset(5_000)
                        binding.txtInfo.visibility = View.VISIBLE
                        // Integer division shows whole seconds. Negative values carry their own
                        // minus sign, so "+" goes only before the others. For example, 10000
                        // shows "+10 sec" and -5000 "-5 sec".
                        binding.txtInfo.text = "${if (seekOffset < 0) "" else "+"}${seekOffset / 1000} sec"
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT,
                    KeyEvent.KEYCODE_MEDIA_REWIND -> {
                        addSeekOffset(-5_000)
                        binding.txtInfo.visibility = View.VISIBLE
                        binding.txtInfo.text = "${seekOffset / 1000} sec"
                    }
                }
            }
            // Returning false leaves the key unconsumed, so other handlers can still act on it.
            return@setOnKeyListener false
        }
    }

    /**
     * Runs on the timer thread once per second. Only the player reads happen there, the overlay
     * update is posted to the view's thread, and nothing is posted once the view is null.
     */
    internal class ProgressTask(private val fragment: PlayerFragment) : TimerTask() {
        override fun run() {
            fragment.apply {
                val position = mediaPlayer.getCurrentPosition()
                val duration = mediaPlayer.getDuration()
                viewModel.playbackPosition = position
                val view = infoView
                fragment.view?.post(
                    ProgressUpdater(
                        view,
                        fragment,
                        position,
                        duration
                    )
                )
            }
        }
    }

}
