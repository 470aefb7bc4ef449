package app.media.player

import android.os.Looper
import app.media.api.PlayerConfig
import app.media.api.VideoPlayer.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The app's player on the ijkplayer stand-in, which hands on to the host's MediaPlayer. */
@RunWith(RobolectricTestRunner::class)
class IjkPlayerImplTest {
    private val url = "http://127.0.0.1:1/movie/demo/demo/201.mp4"

    @Test
    fun preparePlayPauseSeekAndRelease() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val player = IjkPlayerImpl()
        val events = mutableListOf<Int>()
        player.setCallback(object : app.media.api.VideoPlayer.PlayerListener {
            override fun onEvent(event: Int, arg: Int) { events += event }
        })
        player.setConfig(PlayerConfig().apply { this.url = this@IjkPlayerImplTest.url })

        player.prepare()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayerState.PLAYING, IjkPlayerImpl.getState(player))
        assertEquals(60_000L, player.getDuration())

        player.pause()
        assertEquals(PlayerState.PAUSED, IjkPlayerImpl.getState(player))
        player.resume()
        assertEquals(true, player.isPlaying())

        player.seekTo(5_000)
        assertEquals(PlayerState.SEEKING, IjkPlayerImpl.getState(player))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1004), events)
        assertEquals(PlayerState.PLAYING, IjkPlayerImpl.getState(player))
        assertEquals(5_000L, player.getCurrentPosition())

        player.release(PlayerState.IDLE)
        assertEquals(PlayerState.RELEASED, IjkPlayerImpl.getState(player))
        assertEquals(0L, player.getCurrentPosition())
    }
}
