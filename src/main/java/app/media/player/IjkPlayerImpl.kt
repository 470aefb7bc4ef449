/*
 * Adapts an IjkMediaPlayer to the VideoPlayer interface and rebuilds the native player on each
 * prepare from the stored PlayerConfig and surface. Two fields track playback: state holds the
 * current phase and pendingState the phase expected next. The public methods and the listener
 * objects update both through setStates and the companion accessors. The reported position is the
 * native position plus a stored offset. restartDelayed gives a DelayedStartTask to a new thread,
 * which releases, waits and prepares again.
 */
package app.media.player

import android.media.AudioManager
import android.view.Surface
import android.view.SurfaceHolder
import app.media.api.PlayerConfig
import app.media.api.SurfaceProvider
import app.media.api.VideoPlayer
import kotlin.concurrent.thread
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_CODEC
import tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_FORMAT
import tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_PLAYER

class IjkPlayerImpl : VideoPlayer {
    /**
     * Read only inside prepare, so setConfig takes effect at the next prepare; a null config gives
     * the fallback options below.
     */
    private var config: PlayerConfig? = null
    private var callback: VideoPlayer.PlayerListener? = null
    private var player: IjkMediaPlayer? = null
    /**
     * The last surface from the display provider's onSurfaceCreated, attached to each new player
     * in prepare; it stays null until that callback fires.
     */
    private var surface: Surface? = null

    /**
     * Offset that getCurrentPosition adds to the native position; prepare sets it, and a seek
     * while playing clears it.
     */
    internal var position: Long = 0

    internal var state: VideoPlayer.PlayerState = VideoPlayer.PlayerState.IDLE
    /**
     * Phase expected to follow state: release stores its target here, e.g. PLAYING when prepare or
     * a delayed restart releases, while stop sets IDLE.
     */
    internal var pendingState: VideoPlayer.PlayerState = state

    private var playbackThread: Thread? = null

    init {
        player = IjkMediaPlayer()
    }

    override fun getCurrentPosition(): Long {
        if (state == VideoPlayer.PlayerState.RELEASED) return 0
        // Example: after prepare(30000) and 2000 of native playback this returns 32000; a null
        // player counts as 0.
        return (player?.currentPosition ?: 0L) + position
    }

    override fun prepare(position: Long) {
        // Releasing first frees the previous native player and interrupts a sleeping delayed
        // restart; pendingState becomes PLAYING while the new player is built.
        release(VideoPlayer.PlayerState.PLAYING)
        this.position = position
        val mediaPlayer = IjkMediaPlayer()
        player = mediaPlayer
        mediaPlayer.setOnInfoListener(InfoListener(this))
        mediaPlayer.setOnSeekCompleteListener(SeekCompleteListener(this))
        mediaPlayer.setOnErrorListener(ErrorListener(this))
        mediaPlayer.setOnVideoSizeChangedListener(VideoSizeListener(this))
        mediaPlayer.setOnCompletionListener(CompletionListener(mediaPlayer, this))
        mediaPlayer.setOnPreparedListener(PreparedListener(mediaPlayer, this))
        val cfg = config
        mediaPlayer.run {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOption(OPT_CATEGORY_FORMAT, "user_agent", cfg?.userAgent)
            setOption(OPT_CATEGORY_PLAYER, "subtitle", 1L)
            setOption(OPT_CATEGORY_PLAYER, "first-high-water-mark-ms", 0L)
            setOption(
                OPT_CATEGORY_PLAYER, "next-high-water-mark-ms",
                cfg?.highWaterMarkMs ?: 0L
            )
            setOption(
                OPT_CATEGORY_PLAYER, "last-high-water-mark-ms",
                cfg?.highWaterMarkMs ?: 0L
            )
            setOption(OPT_CATEGORY_PLAYER, "max-buffer-size", 15728640)
            // A null config counts as not false, so mediacodec-all-videos is set unless the config
            // explicitly turns it off.
            if (cfg?.mediaCodecAllVideos != false) {
                setOption(OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1L)
            }
            setOption(OPT_CATEGORY_PLAYER, "volume", 100L)

            setOption(OPT_CATEGORY_PLAYER, "framedrop", if (cfg?.frameDrop == true) 1L else 0L)

            // The RV32 fallback applies only when config is null; a PlayerConfig left at its
            // default passes overlayFormat -1.
            setOption(
                OPT_CATEGORY_PLAYER, "overlay-format",
                (cfg?.overlayFormat ?: IjkMediaPlayer.SDL_FCC_RV32).toLong()
            )

            setOption(OPT_CATEGORY_PLAYER, "timeout", 3_000_000)
            setOption(OPT_CATEGORY_PLAYER, "start-on-prepared", 1L)

            setOption(OPT_CATEGORY_CODEC, "skip_loop_filter", 0L)
            setOption(OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L)

            setSurface(surface)

            setLooping(cfg?.looping ?: false)
            setDataSource(cfg?.url)
            // Returns before preparation ends; the start-on-prepared option above lets playback
            // begin without an explicit start call.
            prepareAsync()
        }
    }

    override fun seekTo(offset: Long) {
        // offset is relative: playing at 10000 with position 0, seekTo(-3000) seeks the native
        // player to 7000.
        val position = this.getCurrentPosition() + offset
        if (state == VideoPlayer.PlayerState.RELEASED) return
        if (isPlaying()) {
            setStates(VideoPlayer.PlayerState.SEEKING, state)
            player?.seekTo(position)
            // The native player now holds the absolute target, so the offset is cleared to avoid
            // counting it twice.
            this.position = 0
        } else {
            // When not playing, the target is only stored in position and no native seek happens.
            this.position = position
        }
    }

    override fun getDuration(): Long {
        if (state == VideoPlayer.PlayerState.RELEASED) return 0
        return player?.duration ?: 0
    }

    override fun resume() {
        val p = player ?: return
        if (state != VideoPlayer.PlayerState.PAUSED) return
        p.start()
        state = VideoPlayer.PlayerState.PLAYING
        pendingState = state
    }

    override fun setConfig(config: PlayerConfig?) {
        this.config = config
    }

    override fun setDisplay(d: SurfaceProvider?) {
        d ?: return
        d.start()
        d.setListener(object : SurfaceProvider.SurfaceCallback {
            override fun onSurfaceCreated(surface: Surface?, holder: SurfaceHolder?) {
                this@IjkPlayerImpl.surface = surface
                player?.setSurface(surface)
            }

            // Unlike onSurfaceCreated, a changed surface is applied to the current player but not
            // stored for the next prepare.
            override fun onSurfaceChanged(surface: Surface?, holder: SurfaceHolder?) {
                player?.setSurface(surface)
            }
        })
    }

    override fun setCallback(callback: VideoPlayer.PlayerListener?) {
        this.callback = callback
    }

    override fun release(targetState: VideoPlayer.PlayerState) {
        try {
            player?.run {
                stop()
                reset()
                // If stop, reset or release throws, the catch skips the lines below and leaves
                // player, state and pendingState unchanged.
                release()
            }
            player = null
            // A delayed restart releases from its own thread, which must not cancel itself.
            playbackThread?.takeIf { it !== Thread.currentThread() }?.interrupt()
            state = VideoPlayer.PlayerState.RELEASED
            pendingState = targetState
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun isPlaying(): Boolean {
        return state == VideoPlayer.PlayerState.PLAYING
    }

    override fun setVolume(volume: Float) {
        if (state == VideoPlayer.PlayerState.RELEASED) return
        player?.setVolume(volume, volume)
    }

    override fun pause() {
        if (!isPlaying() || state == VideoPlayer.PlayerState.RELEASED) return
        player?.pause()
        setStates(VideoPlayer.PlayerState.PAUSED, state)
    }

    fun getCallback(): VideoPlayer.PlayerListener? {
        return callback
    }

    override fun stop() {
        if (!isPlaying() || state == VideoPlayer.PlayerState.RELEASED) return
        player?.stop()
        player?.setSurface(null)
        // The native player stays allocated but detached from its surface; unlike pause, which
        // keeps the prior state as pending, stop sets IDLE.
        setStates(VideoPlayer.PlayerState.STOPPED, VideoPlayer.PlayerState.IDLE)
    }

    internal fun setStates(state: VideoPlayer.PlayerState, pendingState: VideoPlayer.PlayerState) {
        this.state = state
        this.pendingState = pendingState
    }

    // Releases the player and starts it again on a new thread after a delay
    internal fun restartDelayed() {
        try {
            // An earlier task that is still sleeping is interrupted, so it skips its prepare; the
            // new thread starts right away.
            playbackThread?.interrupt()
            playbackThread = thread(block = DelayedStartTask(this))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /** The state accessors the Java listeners call. */
    companion object {
        @JvmStatic fun getState(impl: IjkPlayerImpl) = impl.state
        @JvmStatic fun getPendingState(impl: IjkPlayerImpl) = impl.pendingState
        @JvmStatic fun getPosition(impl: IjkPlayerImpl) = impl.position
        @JvmStatic fun setPosition(impl: IjkPlayerImpl, position: Long) { impl.position = position }
        @JvmStatic fun setStates(impl: IjkPlayerImpl, state: VideoPlayer.PlayerState, pending: VideoPlayer.PlayerState) = impl.setStates(state, pending)
        @JvmStatic fun restartPlaybackThread(impl: IjkPlayerImpl) = impl.restartDelayed()
    }
}
