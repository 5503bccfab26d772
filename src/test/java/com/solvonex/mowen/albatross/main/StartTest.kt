/*
 * Covers the app's start and home-screen features reached after signing in, each test against a
 * freshly started local API server. Most tests use signIn, which builds MainActivity with nobody
 * signed in and follows its started intent to AuthenticationActivity. signIn then lets the caller
 * act there, waits for the started MainActivity intent, and builds that as the home screen.
 * waitFor idles the main looper before each check, because background results are delivered on it.
 */
package com.solvonex.mowen.albatross.main

import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.profile.AuthenticationActivity
import com.solvonex.mowen.albatross.tap
import com.twitter.sdk.android.core.TwitterCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.api.ApiServer

/** The program's start: sign-in when nobody is signed in, the home screen afterwards. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer().start()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun startWithNobodySignedInOpensTheLoginScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no session, MainActivity finishes itself and starts the login screen.
        assertTrue(main.isFinishing)
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun signingInShowsTheHomeScreenWithTheUserInTheDrawer() {
        val home = signIn { tap(it.findViewById(R.id.login)) }
        home.binding.drawer!!.openDrawer(Gravity.START, false)
        // The wait is needed because the drawer header fills in later; the expected name is that
        // of the server's signed-in user.
        waitFor { visibleText(home.binding.navView).contains(server.user(server.signedInUserId()).name) }
    }

    @Test
    fun fiveTapsOnTheAppNameSignIn() {
        // Five taps on the app name sign in without the login button; the session is then expected
        // to have the id 123546789.
        val home = signIn { auth -> repeat(5) { auth.findViewById<View>(R.id.app_name).performClick() } }
        assertEquals(123546789L, TwitterCore.getInstance().sessionManager.activeSession.id)
        home.binding.drawer!!.openDrawer(Gravity.START, false)
        waitFor { visibleText(home.binding.navView).contains(server.user(server.signedInUserId()).name) }
    }

    @Test
    fun backWithTheDrawerOpenClosesIt() {
        val home = signIn { it.findViewById<View>(R.id.login).performClick() }
        home.binding.drawer!!.openDrawer(Gravity.START, false)
        home.onBackPressed()
        // The drawer slides shut over the next frames.
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            home.window.decorView.draw(canvas)
        }
        assertTrue(!home.binding.drawer!!.isDrawerOpen(Gravity.START))
        // Back is used up by closing the drawer, so the activity keeps running.
        assertTrue(!home.isFinishing)
    }

    @Test
    fun theThemeChooserAndSwitchesOnTheLoginScreenSaveTheirChoice() {
        val start = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        auth.findViewById<View>(R.id.prefTheme).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Item 3 of the theme list is chosen; the assertion below expects it to be saved as "True
        // Dark Mode".
        dialog.listView.performItemClick(dialog.listView, 3, 3)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the dialog's choice reach the view model before the switches are tapped.
        shadowOf(Looper.getMainLooper()).idle()
        auth.findViewById<View>(R.id.prefReply).performClick()
        // Each switch is tapped once, and both preferences are then expected to read true.
        auth.findViewById<View>(R.id.prefRetweet).performClick()
        assertEquals("True Dark Mode", auth.authViewModel.theme)
        assertTrue(auth.authViewModel.preferences.getBoolean("includeReply", false))
        assertTrue(auth.authViewModel.preferences.getBoolean("includeRetweet", false))
    }

    @Test
    fun thePremiumGateOffersTheUnlockInsteadWhenUnpaid() {
        val home = signIn { it.findViewById<View>(R.id.login).performClick() }
        var ran = false
        // While unpaid, launch does not run the block; the "premium" showcase dialog is shown
        // instead.
        home.launch { ran = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!home.isPremium && !ran)
        // The premium showcase is offered; the purchase starts from its button only.
        val showcase = home.supportFragmentManager.findFragmentByTag("premium") as com.solvonex.mowen.albatross.premium.PremiumShowcaseDialogFragment
        // No toast yet shows that opening the showcase did not attempt the purchase.
        assertTrue(!org.robolectric.shadows.ShadowToast.showedToast(home.getString(R.string.warning_purchase_unavailable)))
        showcase.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Here the purchase is unavailable, so the showcase button ends in the warning toast.
        assertEquals(home.getString(R.string.warning_purchase_unavailable), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun losingTheNetworkTurnsOfflineModeOnAndTellsTheUser() {
        val home = signIn { it.findViewById<View>(R.id.login).performClick() }
        // Creates a Network object with net id 1 to pass to the connectivity callbacks.
        val network = org.robolectric.shadows.ShadowNetwork.newInstance(1)
        try {
            home.connectivityCallback!!.onLost(network)
            shadowOf(Looper.getMainLooper()).idle()
            // refresh() returns false while offline mode is on, and true again once the network is
            // back.
            assertTrue(com.solvonex.mowen.albatross.Albatross.offlineMode && !home.refresh())
            assertEquals(home.getString(R.string.warning_offline), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            home.connectivityCallback!!.onAvailable(network)
            assertTrue(!com.solvonex.mowen.albatross.Albatross.offlineMode && home.refresh())
        } finally {
            // offlineMode is a global flag on Albatross; it is reset here so later tests do not
            // start offline.
            com.solvonex.mowen.albatross.Albatross.offlineMode = false
        }
    }

    companion object {
        /** Starts the program, signs in on the login screen with [action] and opens the home screen it starts. */
        fun signIn(action: (AuthenticationActivity) -> Unit): MainActivity {
            val start = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
            action(auth)
            var next: Intent? = null
            // nextStartedActivity is used up when read, so the first non-null value is kept in
            // next.
            waitFor { shadowOf(auth).nextStartedActivity?.also { next = it } != null }
            assertEquals(MainActivity::class.java.name, next!!.component!!.className)
            val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // Idling runs the home screen's posted start-up work before it is returned.
            shadowOf(Looper.getMainLooper()).idle()
            return home
        }

        /** The text of every shown TextView under [view], one per line. */
        fun visibleText(view: View): String = when {
            // A hidden view adds nothing, and neither does anything under it; views that are
            // neither TextViews nor groups add nothing either.
            !view.isShown -> ""
            view is TextView -> view.text.toString() + "\n"
            view is android.view.ViewGroup -> (0 until view.childCount).joinToString("") { visibleText(view.getChildAt(it)) }
            else -> ""
        }

        // Background work (the sign-in request, the client) finishes off the main looper: idle it while waiting.
        fun waitFor(condition: () -> Boolean) {
            // Waits at most twenty seconds, then fails with a plain AssertionError that does not
            // say what was awaited.
            val end = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                // The condition is checked after each idle, so a condition that already holds
                // returns after one pass.
                if (condition()) return
                Thread.sleep(20)
            }
            throw AssertionError("timed out")
        }
    }
}
