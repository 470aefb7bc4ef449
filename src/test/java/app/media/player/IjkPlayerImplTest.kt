/*
 * Runs IjkPlayerImpl on Robolectric's ShadowMediaPlayer, which is given media info for the test
 * URL so that preparing succeeds with a known duration. The player's callbacks arrive through the
 * main looper, so each test idles it before reading the state that a callback sets. The first test
 * steps through one normal lifecycle. The second schedules a playback error and polls the state in
 * real time while the restart runs on another thread.
 */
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
import java.time.Duration

/** The app's player on the ijkplayer stand-in, which hands on to the host's MediaPlayer. */
@RunWith(RobolectricTestRunner::class)
class IjkPlayerImplTest {
    private val url = "http://127.0.0.1:1/movie/demo/demo/201.mp4"

    @Test
    fun preparePlayPauseSeekAndRelease() {
        // MediaInfo(60_000, 0) gives a 60,000 ms duration and no preparation delay, which is why
        // getDuration() returns 60_000 once the player is prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val player = IjkPlayerImpl()
        val events = mutableListOf<Int>()
        // Only the event codes are kept, and the arguments are dropped, so the later check
        // compares just the sequence of codes.
        player.setCallback(object : app.media.api.VideoPlayer.PlayerListener {
            override fun onEvent(event: Int, arg: Int) { events += event }
        })
        player.setConfig(PlayerConfig().apply { this.url = this@IjkPlayerImplTest.url })

        player.prepare()
        // Idling delivers the posted prepared callback, and the state is already PLAYING
        // afterwards, so the player starts playback on its own once prepared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayerState.PLAYING, IjkPlayerImpl.getState(player))
        assertEquals(60_000L, player.getDuration())

        player.pause()
        assertEquals(PlayerState.PAUSED, IjkPlayerImpl.getState(player))
        player.resume()
        assertEquals(true, player.isPlaying())

        // The state stays SEEKING until the seek-complete callback runs on the next idle. That
        // callback produces 1004, the only event recorded in this whole sequence.
        player.seekTo(5_000)
        assertEquals(PlayerState.SEEKING, IjkPlayerImpl.getState(player))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1004), events)
        assertEquals(PlayerState.PLAYING, IjkPlayerImpl.getState(player))
        assertEquals(5_000L, player.getCurrentPosition())

        // The state reads RELEASED even though IDLE is passed in, and the position then reads 0.
        player.release(PlayerState.IDLE)
        assertEquals(PlayerState.RELEASED, IjkPlayerImpl.getState(player))
        assertEquals(0L, player.getCurrentPosition())
    }

    @Test
    fun aStreamErrorRestartsPlaybackFiveSecondsLater() {
        // The error is scheduled 1,000 ms into playback, with what 1 and extra 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0).apply { scheduleErrorAtOffset(1_000, 1, 0) })
        val player = IjkPlayerImpl()
        player.setConfig(PlayerConfig().apply { this.url = this@IjkPlayerImplTest.url })
        player.prepare()
        // Advancing the looper clock by two seconds carries playback past the one-second offset,
        // so the scheduled error fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Polls every 100 ms up to the limit and idles the looper each time, so work posted back
        // from the restart thread can run. It returns whatever state it reached, so a timeout
        // shows up in the assertion as the last state seen.
        fun waitFor(state: PlayerState, seconds: Long): PlayerState {
            val end = System.currentTimeMillis() + seconds * 1000
            while (IjkPlayerImpl.getState(player) != state && System.currentTimeMillis() < end) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
            return IjkPlayerImpl.getState(player)
        }
        // the restart releases the player at once, waits five seconds on its own thread, then
        // prepares a new one
        assertEquals(PlayerState.RELEASED, waitFor(PlayerState.RELEASED, 2))
        // Eight seconds leaves room for the five-second wait before the new prepare.
        assertEquals(PlayerState.PLAYING, waitFor(PlayerState.PLAYING, 8))
        player.release(PlayerState.IDLE)
    }
}
