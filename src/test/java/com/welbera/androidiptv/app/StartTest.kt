/*
 * Launches the app with nothing stored, waits for the splash to give way to the login form, and
 * signs in through the form using only D-pad keys and typing. Success means every main menu entry
 * is shown.
 */
package com.welbera.androidiptv.app

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppDriver

/** The app's start, through MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi", application = IPTVApplication::class)
class StartTest {
    private val app = AppDriver()

    @After
    fun stop() = app.stop()

    private fun login(user: String, password: String) {
        // Each DPAD_DOWN moves the focus to the next field, and the last one to the button that
        // ENTER presses. This depends on the form's focus order.
        app.key("DPAD_DOWN"); app.type(user)
        app.key("DPAD_DOWN"); app.type(password)
        app.key("DPAD_DOWN"); app.key("ENTER")
    }

    @Test
    fun withNoTokenTheSplashLeadsToLoginAndAGoodLoginReachesTheMenu() {
        app.launch()
        assertTrue(app.waitUntil { app.shows("Welcome to IPTV") && app.shows("Login") })
        login("demo", "demo")
        assertTrue(app.waitUntil { listOf("Home", "Live TV", "Catchup TV", "Movies", "TV Shows", "Settings").all(app::shows) })
    }
}
