package com.solvonex.mowen.albatross.multiaccount

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jakewharton.processphoenix.ProcessPhoenix
import com.solvonex.mowen.albatross.tap
import com.solvonex.mowen.albatross.dms.forgetDatabase
import com.solvonex.mowen.albatross.dms.startSignedIn
import com.solvonex.mowen.albatross.dms.waitFor
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.profile.AuthenticationActivity
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.api.ApiServer

/** The drawer's account header: the signed-in user and a second account, switching, logging out. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        server = startSignedIn()
    }

    @After
    fun stop() {
        // The database is forgotten before the server stops, and the shared client's cached user
        // is cleared because that client outlives this test's server.
        forgetDatabase()
        server.stop()
        app.misc.LinkUtils.client.currentUser = null
    }

    private fun accountsView(home: MainActivity): MultiAccountView {
        // Depth-first search through the view tree that returns the first MultiAccountView found,
        // or null if there is none.
        fun find(view: View): MultiAccountView? = when (view) {
            is MultiAccountView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Opens the drawer without animation, then waits until the header's parent reports
        // isShown, because the header may not be attached or visible right away.
        home.binding.drawer!!.openDrawer(android.view.Gravity.START, false)
        waitFor("the drawer header") { find(home.window.decorView)?.let { (it.parent as View).isShown } == true }
        return find(home.window.decorView)!!
    }

    /** The text of the TextViews under [view] that are not hidden (the drawer itself may be off screen). */
    private fun visibleText(view: View): String = when {
        // A view whose own visibility is not VISIBLE contributes nothing, and neither do its
        // children; each visible TextView adds its text plus a newline, so "Ann\nBen\n" can be
        // searched for either name.
        view.visibility != View.VISIBLE -> ""
        view is android.widget.TextView -> view.text.toString() + "\n"
        view is ViewGroup -> (0 until view.childCount).joinToString("") { visibleText(view.getChildAt(it)) }
        else -> ""
    }

    private fun addSecondAccount(screenName: String): TwitterSession {
        val user = server.user(screenName)
        // The session pairs the server's token for that user with an empty secret; setSession
        // stores it under the user id but does not make it active, so the signed-in user stays
        // current.
        val session = TwitterSession(TwitterAuthToken(server.tokenFor(user.id), ""), user.id, user.screenName)
        TwitterCore.getInstance().sessionManager.setSession(user.id, session)
        return session
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun theHeaderShowsBothAccountsAndTheAvatarSwitchesToTheOther() {
        val ann = addSecondAccount("ann_writes")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val accounts = accountsView(home)
        // The header's own toggle (HeaderClickListener kind 10) shows the switcher with its other-account row.
        tap((accounts.parent as View).findViewById(com.solvonex.mowen.albatross.R.id.settings))
        val rows = accounts.binding.root
        waitFor("both accounts shown") {
            // Each poll moves the main looper clock on by 16 ms, so work posted for the next frame
            // runs before the text is read again.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            visibleText(rows).contains(server.user(server.signedInUserId()).name) && visibleText(rows).contains(server.user("ann_writes").name)
        }
        // Tapping the current-user avatar must make the second account the active session and
        // start ProcessPhoenix, the activity it uses to restart the process under the new account.
        tap(accounts.binding.currentUser.avatarImage)
        assertEquals(ann.id, TwitterCore.getInstance().sessionManager.activeSession.id)
        assertEquals(ProcessPhoenix::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun theHeaderIconShowsTheOtherAccountRowWhoseButtonAddsAnAccount() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val accounts = accountsView(home)
        // With only one account the other-account row starts hidden and appears only after the
        // header toggle.
        assertEquals(View.GONE, accounts.binding.otherUser.root.visibility)
        tap((accounts.parent as View).findViewById(com.solvonex.mowen.albatross.R.id.settings))
        assertEquals(View.VISIBLE, accounts.binding.otherUser.root.visibility)
        // The row's click listener is attached later, so the test waits for it; the row must not
        // show a "@null" handle, since there is no second user to show.
        waitFor("the add-account button") { accounts.binding.otherUser.avatarImage.hasOnClickListeners() }
        assertFalse(visibleText(accounts.binding.otherUser.root).contains("@null"))
        tap(accounts.binding.otherUser.avatarImage)
        val signIn = shadowOf(home).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, signIn.component!!.className)
        // INITIAL_AUTH false marks the sign-in as adding an account rather than the first login;
        // the default true makes a missing extra fail the check.
        assertEquals(false, signIn.getBooleanExtra("INITIAL_AUTH", true))
        assertEquals("Sign out of all accounts", accounts.binding.resetButton.text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun logOutDeletesTheLocalDataAndReturnsToSignIn() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A stored token gives the reset something to delete, so the empty-preferences check below
        // proves it was cleared.
        home.getSharedPreferences("preference_auth", Context.MODE_PRIVATE).edit().putString("token", "t").commit()
        val accounts = accountsView(home)
        tap((accounts.parent as View).findViewById(com.solvonex.mowen.albatross.R.id.settings))
        tap(accounts.binding.resetButton)
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
        assertTrue(home.getSharedPreferences("preference_auth", Context.MODE_PRIVATE).all.isEmpty())
        // Session clearing may finish after the tap returns, so it is polled rather than asserted
        // at once.
        waitFor("sessions cleared") { TwitterCore.getInstance().sessionManager.activeSession == null }
    }
}
