package app.media.api

/**
 * The app's video player: the live preview, the movie, series and catch-up players and the
 * backdrops go through it.
 */
interface VideoPlayer {
    enum class PlayerState { IDLE, PLAYING, PAUSED, STOPPED, SEEKING, BUFFERING, RELEASED }

    /** Events: 1001 buffering start, 1002 buffering end, 1003 rendering start, 1004 seek done, 1005 completed. */
    interface PlayerListener {
        fun onEvent(event: Int, arg: Int)
    }

    fun getCurrentPosition(): Long
    fun prepare(position: Long = 0L)
    fun seekTo(offset: Long)
    fun getDuration(): Long
    fun resume()
    fun setConfig(config: PlayerConfig?)
    fun setDisplay(d: SurfaceProvider?)
    fun setCallback(callback: PlayerListener?)
    fun release(targetState: PlayerState)
    fun isPlaying(): Boolean
    fun setVolume(volume: Float)
    fun pause()
    fun stop()
}
