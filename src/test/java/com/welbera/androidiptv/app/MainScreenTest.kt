package com.welbera.androidiptv.app

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import com.welbera.dataprovider.local.DPDatabase
import app.data.gson.DatabaseFactory
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.workers.DiagnosticsWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppDriver

/** The main screen as a signed-in user finds it: menu, exit, update offer, syncs and home rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi", application = IPTVApplication::class)
class MainScreenTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun start() {
        app.signIn("demo", "demo")
        app.launch()
        assertTrue(app.waitUntil { app.shows("Live TV") && app.shows("News & Updates") })
    }

    @Test
    fun menuShowsContentOpensCategoriesReturnsAndExits() {
        start()
        app.key("DPAD_DOWN")
        assertTrue(app.screen().contains("txt_search: [Search]"))
        app.key("DPAD_DOWN")
        assertTrue(app.waitUntil { app.shows("News One") })
        app.key("DPAD_CENTER")
        assertTrue(app.waitUntil { app.shows("Sports") && !app.shows("Catchup TV") })
        app.key("BACK")
        assertTrue(app.screen(), app.waitUntil { app.shows("Catchup TV") && app.shows("Settings") })
        app.key("BACK")
        assertTrue(app.waitUntil { app.shows("Are you sure, do you want to exit?") })
        app.click("button2")
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun aNewerVersionOffersTheUpdateAndInstallsTheDownload() {
        app.server.data().getAsJsonObject("config").addProperty("version", 1592293957)
        start()
        assertTrue(app.waitUntil { app.shows("Download") })
        app.click("Download")
        val downloads = shadowOf(app.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        app.activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, MainActivity.getDownloadId(app.activity)))
        app.waitFor(0.5)
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun withoutAnIntroVideoTheSplashGoesOnAtOnceAndTheSyncsFillTheGuide() {
        app.server.data().getAsJsonObject("config").remove("intro_video")
        app.signIn("demo", "demo")
        app.launch()
        // no intro to play: the main screen comes before any video could have ended
        assertTrue(app.waitUntil(1.9) { app.shows("Live TV") })
        assertTrue(app.waitUntil { app.screen().contains(Regex("txt_time: \\d\\d:\\d\\d[AP]M")) })
        val db: DPDatabase = DatabaseFactory { RuntimeEnvironment.getApplication() }.get()
        assertTrue(app.waitUntil { runBlocking { db.programDao().getCurrentProgram("news1.tv") } != null })
        assertNotNull(runBlocking { db.movieDao().findById(201) })
        db.close()
        // work that the app's worker factory doesn't make, as WorkManager's own diagnostics, is
        // left to WorkManager's default factory
        val work = OneTimeWorkRequest.from(DiagnosticsWorker::class.java)
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication()).apply { enqueue(work) }
        assertTrue(app.waitUntil { workManager.getWorkInfoById(work.id).get().state == WorkInfo.State.SUCCEEDED })
    }

    @Test
    fun clickingANotificationOpensIt() {
        start()
        assertTrue(app.waitUntil { app.shows("New channels") })
        app.click("New channels")
        assertTrue(app.screen(), app.waitUntil { app.shows("Sports Live is now on the service.") && app.roots().size > 1 })
    }

    @Test
    fun homeRowItemsPlayTheMovieOpenTheSeasonsAndOfferTheApp() {
        start()
        assertTrue(app.waitUntil { app.shows("Office Days") && "Data updated successfully" in app.newToasts() })
        // the rows after Today's Top Picks load one by one; the keys wait for them, as ContentTest.open does
        app.waitFor(1.0)
        // the D-pad goes through the row items, each shown whole, and the details follow
        fun walk(vararg steps: Pair<String, String>) = steps.forEach { (key, title) ->
            app.key(key)
            assertEquals(listOf(title), app.focusedTexts())
            assertTrue(app.inWindow(app.focused()))
            assertTrue(app.screen(), app.waitUntil { app.screen().contains("txt_line1: $title") })
        }
        walk("DPAD_RIGHT" to "New channels", "DPAD_DOWN" to "Star Heroes", "DPAD_RIGHT" to "Office Days")
        repeat(3) { app.key("DPAD_DOWN") }
        assertEquals(listOf("Media Center"), app.focusedTexts())
        app.click("Media Center")
        assertTrue(app.waitUntil { app.shows("Install Media Center") })
        app.click("Install")
        assertEquals("http://127.0.0.1:${app.server.port()}/apps/mediacenter.apk",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        repeat(3) { app.key("DPAD_UP") }
        app.click("Office Days")
        assertTrue(app.waitUntil { app.shows("Season 1") && app.shows("Season 2") })
        app.key("BACK")
        assertTrue(app.waitUntil { app.shows("Star Heroes") })
        app.click("Star Heroes")
        assertTrue(app.waitUntil { app.shows("Star Heroes") && app.shows("10:00") })
        // back from the player on the menu, the D-pad goes into the rows and LEFT from a row's first item
        // leaves them; the keys wait for the sync that the player's return started, and for the details
        // that focusing Star Heroes fetches
        app.key("BACK")
        assertTrue(app.waitUntil { app.focusedTexts() == listOf("Home") && "Data updated successfully" in app.newToasts() })
        walk("DPAD_RIGHT" to "New channels", "DPAD_DOWN" to "Star Heroes", "DPAD_RIGHT" to "Office Days", "DPAD_LEFT" to "Star Heroes")
        assertTrue(app.waitUntil { app.shows("Heroes among the stars.") })
        app.key("DPAD_LEFT")
        assertEquals(listOf("Home"), app.focusedTexts())
    }
}
