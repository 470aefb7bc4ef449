package app.media.player

import app.media.api.VideoPlayer

/**
 * 延迟启动任务
 */
internal class DelayedStartTask(private val host: IjkPlayerImpl) : () -> Unit {
    override fun invoke() {
        try {
            host.release(VideoPlayer.PlayerState.PLAYING)
            // Waits 5 seconds after release; an interrupt during the wait (a later release or
            // restart) lands in the catch, so prepare is skipped.
            Thread.sleep(5000)
            host.prepare()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
