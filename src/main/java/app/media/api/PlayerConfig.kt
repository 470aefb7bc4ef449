/*
 * Holds mutable playback settings that IjkPlayerImpl.prepare reads when it builds each new native
 * player.
 */
package app.media.api

/**
 * 播放器配置
 */
class PlayerConfig {
    var url: String? = null
    var frameDrop: Boolean = true
    var highWaterMarkMs: Long = 1500
    var overlayFormat: Int = -1
    var looping: Boolean = false
    var userAgent: String = "MediaPlayer"
    var mediaCodecAllVideos: Boolean = false

    companion object {
        private const val DEFAULT_FLAG = 1
    }
}
