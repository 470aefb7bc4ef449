package com.welbera.androidiptv.app

import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import start.AppDriver

/** Live TV, catch-up, movies, series, search and the app store, as a signed-in user goes through them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi", application = IPTVApplication::class)
class ContentTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    /** Signs in, waits for the synced main screen and moves down the menu to [entry]. */
    private fun open(entry: String) {
        app.signIn("demo", "demo")
        app.launch()
        assertTrue(app.waitUntil { app.shows("Live TV") && "Data updated successfully" in app.newToasts() })
        repeat(9) { if (app.focusedTexts() != listOf(entry)) app.key("DPAD_DOWN") }
        assertTrue(app.screen(), app.focusedTexts() == listOf(entry))
        app.waitFor(1.0)
    }

    private fun check(condition: () -> Boolean) = assertTrue(app.screen(), app.waitUntil(condition = condition))

    @Test
    fun liveGuidePlaysInThePreviewThenFullScreenAndChangesChannel() {
        open("Live TV")
        check { app.shows("News One") }
        app.key("DPAD_CENTER")
        check { app.shows("Sports") }
        // from the category list into the guide, unless the focus went there already
        if (app.focusedTexts() == listOf("News")) app.key("DPAD_RIGHT")
        app.key("DPAD_CENTER")
        app.waitFor(1.0)
        app.key("DPAD_CENTER")
        // the channel already playing goes full screen, with the now-playing overlay
        check { app.screen().contains("txt_channel_num: 1") && app.screen().contains("txt_channel_name: News One") }
        app.key("CHANNEL_UP")
        check { app.screen().contains("txt_channel_name: News Two") }
        app.key("BACK")
        check { !app.screen().contains("txt_channel_num") }
    }

    @Test
    fun aChannelWithoutProgrammesShowsNoInformation() {
        open("Live TV")
        app.key("DPAD_CENTER")
        check { app.shows("Sports") }
        if (app.focusedTexts() != listOf("News")) app.key("DPAD_LEFT")
        app.key("DPAD_DOWN")
        check { app.screen().contains("txt_channel_name: Sports Live") }
        app.key("DPAD_RIGHT")
        app.key("DPAD_DOWN")
        check { app.screen().contains("txt_channel_name: Music Box") && app.shows("No Information") }
    }

    @Test
    fun catchUpListsDatesAndProgrammesAndPlaysOne() {
        open("Catchup TV")
        check { app.shows("Sports Live") }
        app.key("DPAD_CENTER")
        app.key("DPAD_RIGHT")
        app.key("DPAD_CENTER")
        check { app.shows("World Report") }
        app.key("DPAD_RIGHT")
        check { app.screen().contains("Started At : ") }
        app.key("DPAD_CENTER")
        check { app.shows("10:00") }
        // recreated, as on a configuration change, the screen comes back and the player prepares
        // the programme once
        val title = (app.views("txt_title").single() as TextView).text.toString()
        val sources = mutableListOf<DataSource>()
        ShadowMediaPlayer.setMediaInfoProvider { sources += it; ShadowMediaPlayer.MediaInfo(600_000, 0) }
        app.recreate()
        check { app.shows(title) }
        app.waitFor(1.0)
        assertEquals(1, sources.size)
    }

    @Test
    fun moviesShowDetailsAndPlay() {
        open("Movies")
        check { app.shows("Heroes among the stars.") && app.screen().contains("/r/4.5/ 1h30m") }
        // its trailer, from the video service, plays as the backdrop
        check { app.videoPaths().any { it?.endsWith("/videos/trailer201.mp4") == true } }
        app.key("DPAD_CENTER")
        check { app.shows("Action") && app.shows("Drama") }
        app.key("DPAD_RIGHT")
        app.key("DPAD_CENTER")
        check { app.shows("10:00") }
        // the controller's bar only shows the progress
        assertTrue(!app.views("movie_progress").single().isEnabled)
        // the player: seek forward, pause, and back to the main screen
        fun position() = Regex("txt_playing_time: 00:(\\d\\d)").find(app.screen())!!.groupValues[1].toInt()
        app.key("DPAD_RIGHT")
        app.key("DPAD_RIGHT")
        check { app.shows("+5 sec") }
        check { position() >= 7 }
        app.key("SPACE")
        // the controller shows the position once a second, so it is read after a tick
        app.waitFor(1.5)
        val paused = position()
        app.waitFor(2.0)
        assertTrue(app.screen(), position() == paused)
        app.key("BACK")
        check { app.shows("Action") && !app.shows("10:00") }
    }

    @Test
    fun seriesShowTheFirstOnLoadThenSeasonsEpisodesAndPlay() {
        open("TV Shows")
        check { app.shows("Life at the office.") || app.shows("A crew among the stars.") }
        app.key("DPAD_CENTER")
        app.key("DPAD_RIGHT")
        app.key("DPAD_CENTER")
        check { app.shows("Season 1") }
        app.key("DPAD_RIGHT")
        check { app.screen().contains("Season 1, Episode 1") }
        app.key("DPAD_CENTER")
        check { app.shows("10:00") }
        // back from the player, the season's episodes are listed again and play again
        app.key("BACK")
        check { app.screen().contains("Season 1, Episode 1") && !app.shows("10:00") }
        app.key("DPAD_RIGHT")
        app.key("DPAD_CENTER")
        check { app.shows("10:00") }
    }

    @Test
    fun searchListsMatchesFromThreeCharactersAndOpensThem() {
        open("Search")
        fun results() = Regex("img_poster: <image>").findAll(app.screen()).count()
        // into the keyboard, as a user types
        app.key("DPAD_RIGHT")
        app.click("key12"); app.click("key09"); app.click("key22")
        check { app.screen().contains("txt_channel_name: Sports Live") && results() == 0 }
        // a live channel plays in the preview, and a second click goes full screen
        app.click("Sports Live")
        app.click("Sports Live")
        check { app.screen().contains("txt_channel_num: 3") }
        app.key("BACK")
        app.click("btn_clear")
        app.click("key19"); app.click("key20")
        app.waitFor(1.0)
        assertTrue(app.screen(), results() == 0)
        app.click("key01")
        check { app.screen().contains("[sta]") && results() == 2 }
        // the results, the field and every key of the keyboard are on screen together
        val keys = (app.views("keyboard").single() as ViewGroup).getChildAt(0) as ViewGroup
        assertTrue(listOf("img_poster", "txt_search").all { app.views(it).all(app::inWindow) })
        assertTrue((0 until keys.childCount).all { app.inWindow(keys.getChildAt(it)) })
        // a movie match is reached with the remote: the keyboard's Done focuses it and shows its
        // details, DOWN goes back to the keyboard and UP from its top row to the match, which plays
        app.click("btn_clear")
        app.click("key08"); app.click("key05"); app.click("key18")
        check { app.screen().contains("[her]") && results() == 1 }
        repeat(4) { app.key("DPAD_DOWN") }
        repeat(3) { app.key("DPAD_RIGHT") }
        assertTrue(app.screen(), app.focusedTexts() == listOf("Done"))
        app.key("ENTER")
        check { app.shows("Heroes among the stars.") && app.focused() == app.views("img_poster").single().parent }
        app.key("DPAD_DOWN")
        check { app.focusedTexts() == listOf("a") }
        app.key("DPAD_UP")
        check { app.shows("Heroes among the stars.") }
        app.key("ENTER")
        check { app.shows("10:00") }
    }

    @Test
    fun appStoreOffersToInstallAnAppNotOnTheDevice() {
        open("Appstore")
        check { app.shows("Media Center") }
        app.click("Media Center")
        check { app.shows("Install Media Center") }
    }
}
