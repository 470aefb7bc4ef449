/*
 * Launches the app through AppDriver, either with a user signed in beforehand or with none, and
 * checks what the screens and dialogs show. The sign-in check and the requests behind it finish
 * asynchronously, so every screen change is awaited with waitUntil. Nothing is shared between
 * tests: each gets its own driver and stops it afterwards.
 */
package com.welbera.androidiptv.app

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppDriver

/** Sign-in: the check with a stored token, its dialogs, and the login form's errors. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi", application = IPTVApplication::class)
class SignInTest {
    private var app = AppDriver()

    @After
    fun stop() = app.stop()

    @Test
    fun aStoredActiveUserGoesStraightToTheMainScreen() {
        // signIn runs before launch, so the start already finds this user.
        app.signIn("demo", "demo")
        app.launch()
        assertTrue(app.waitUntil { app.shows("Live TV") && app.shows("News & Updates") })
        assertTrue(app.waitUntil { "Data updated successfully" in app.newToasts() })
    }

    @Test
    fun anExpiredUserGetsTheExpiredDialogWhoseLoginOpensTheForm() {
        app.signIn("expired", "expired")
        app.launch()
        assertTrue(app.waitUntil { app.shows("Account Expired") })
        // recreated, as on a configuration change, the screen shows the one dialog again, whole
        app.recreate()
        assertTrue(app.waitUntil { app.shows("Account Expired") })
        // Two roots are the activity's window and a single dialog. The recreated screen did not
        // add a second copy of the dialog.
        assertEquals(2, app.roots().size)
        app.click("Login")
        assertTrue(app.waitUntil { app.shows("Welcome to IPTV") && !app.shows("Account Expired") })
    }

    @Test
    fun anUnreachableServerGetsTheServerErrorDialogAndRetryChecksAgain() {
        app.signIn("demo", "demo")
        // The server goes down before launch, so the very first check fails.
        app.server.down = true
        app.launch()
        assertTrue(app.waitUntil { app.shows("Server Error") })
        // the server is back: Retry checks again and signs in
        app.server.down = false
        app.click("Retry")
        assertTrue(app.waitUntil { app.shows("Live TV") })
    }

    @Test
    fun theLoginFormAsksForBothFieldsAndRefusesAWrongPassword() {
        app.launch()
        assertTrue(app.waitUntil { app.shows("Login") })
        app.click("Login")
        // The field errors are checked without waiting, since an empty field is refused at once
        // with no request.
        assertTrue(app.screen().contains("[Username] error: Enter username"))
        app.key("DPAD_DOWN"); app.type("demo")
        app.click("Login")
        assertTrue(app.screen().contains("[Password] error: Enter Password"))
        app.key("DPAD_DOWN"); app.type("wrong")
        app.click("Login")
        // A wrong password only shows a toast, which newToasts() reports once it has appeared.
        assertTrue(app.waitUntil { "Invalid Login Details" in app.newToasts() })
    }
}
