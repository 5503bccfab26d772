/*
 * Covers the settings screen's menu and its premium banner in Robolectric. signIn builds a session
 * from the local ApiServer's token and sets it on TwitterCore and on the shared LinkUtils.client,
 * so every later MainActivity starts signed in; open then reaches SettingsActivity through the
 * home drawer's Settings entry. Premium state comes from BillingForTests, which stop resets. The
 * API key test opens the settings three times to show that each saved choice is read back after
 * the restart that ProcessPhoenix is asked to perform.
 */
package com.solvonex.mowen.albatross.settings

import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.misc.LinkUtils
import com.android.billingclient.api.BillingForTests
import com.jakewharton.processphoenix.ProcessPhoenix
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.premium.PremiumShowcaseDialogFragment
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import standin.api.ApiServer

/** The settings menu (API keys, logs) and the premium unlock banner. */
@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {
    private lateinit var server: ApiServer

    @Before
    fun signIn() {
        server = ApiServer().start()
        val id = server.signedInUserId()
        val session = TwitterSession(TwitterAuthToken(server.tokenFor(id), ""), id, server.user(id).screenName)
        TwitterCore.getInstance().sessionManager.activeSession = session
        // The shared client is replaced so that requests go out with this session.
        LinkUtils.client = AlbatrossClient(session)
    }

    @After
    fun stop() {
        // Premium is turned off here because apiKeysAreSavedAndTheAppRestarts turns it on, while
        // apiKeysNeedTheUnlock expects it off.
        BillingForTests.ownPremium(false)
        server.stop()
    }

    /** Starts the program (signed in) and opens the settings from the home screen's drawer. */
    private fun open(): SettingsActivity {
        val home = Robolectric.buildActivity(com.solvonex.mowen.albatross.main.MainActivity::class.java).setup().get()
        home.binding.drawer!!.openDrawer(android.view.Gravity.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        fun views(root: View): List<View> =
            listOf(root) + if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
        (views(home.binding.navView).first { it is android.widget.TextView && it.text.toString() == "Settings" }.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The settings are built from the intent the drawer's click started; that click went to
        // the parent of the Settings text.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun apiKeysAreSavedAndTheAppRestarts() {
        // Premium is owned before the settings open; without it the sheet never appears, as
        // apiKeysNeedTheUnlock shows.
        BillingForTests.ownPremium(true)
        val activity = open()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_experiment))
        idle()
        var sheet = activity.supportFragmentManager.findFragmentByTag("Experimental Settings")!!.requireView()
        // Choosing the secondary keys hides the key fields and choosing custom shows them; the
        // test ends on secondary before submitting.
        sheet.findViewById<View>(R.id.keys_secondary).performClick()
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.key_layout).visibility)
        sheet.findViewById<View>(R.id.keys_custom).performClick()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.key_layout).visibility)
        sheet.findViewById<View>(R.id.keys_secondary).performClick()
        submit(sheet)
        idle()
        // Submitting restarts the app through ProcessPhoenix, which shows up as the next activity
        // started from the application context.
        val restart = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(ProcessPhoenix::class.java.name, restart.component!!.className)

        // A fresh settings screen reads the saved choice back, so secondary must be the checked
        // button.
        val again = open()
        again.onOptionsItemSelected(RoboMenuItem(R.id.action_experiment))
        idle()
        sheet = again.supportFragmentManager.findFragmentByTag("Experimental Settings")!!.requireView()
        assertEquals(R.id.keys_secondary, sheet.findViewById<RadioGroup>(R.id.keys).checkedRadioButtonId)

        sheet.findViewById<View>(R.id.keys_custom).performClick()
        sheet.findViewById<android.widget.EditText>(R.id.key).setText("my key")
        sheet.findViewById<android.widget.EditText>(R.id.secret).setText("my secret")
        submit(sheet)
        idle()
        val third = open()
        third.onOptionsItemSelected(RoboMenuItem(R.id.action_experiment))
        idle()
        sheet = third.supportFragmentManager.findFragmentByTag("Experimental Settings")!!.requireView()
        // After custom keys were submitted, the choice and both fields come back as typed.
        assertEquals(R.id.keys_custom, sheet.findViewById<RadioGroup>(R.id.keys).checkedRadioButtonId)
        assertEquals("my key", sheet.findViewById<android.widget.EditText>(R.id.key).text.toString())
        assertEquals("my secret", sheet.findViewById<android.widget.EditText>(R.id.secret).text.toString())
    }

    /**
     * Only the sheet root's direct children are searched, and first throws if none of them is a
     * MaterialButton.
     */
    private fun submit(sheet: View) {
        val button = (sheet as android.view.ViewGroup).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.first { it is com.google.android.material.button.MaterialButton }
        }
        button.performClick()
    }

    @Test
    fun apiKeysNeedTheUnlock() {
        val activity = open()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_experiment))
        idle()
        // Without premium, no fragment is ever added under that tag.
        assertNull(activity.supportFragmentManager.findFragmentByTag("Experimental Settings"))
    }

    @Test
    fun toggleLogsTurnsThePopupLogsOff() {
        val activity = open()
        // Set to true first so the toggle has something to turn off; the read below defaults to
        // true, so it passes only if false was actually stored.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("popupLogs", true).commit()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_toggle_logs))
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("popupLogs", true))
    }

    @Test
    fun unlockShowsThePremiumFeaturesAndThePurchaseStaysUnpaid() {
        val activity = open()
        // The list sits under the toolbar and the unlock button at the bottom end, not all at the top left.
        val (bar, screen, unlock) = listOf(R.id.appbar, R.id.preference_screen, R.id.unlock).map { activity.findViewById<View>(it) }
        // Checks the real layout: the list starts at or below the bottom of the app bar, and the
        // unlock button sits below and to the end of the list's top left corner.
        assertTrue(bar.bottom > 0 && screen.top >= bar.bottom && unlock.top > screen.top && unlock.left > screen.left)
        activity.findViewById<View>(R.id.unlock).performClick()
        idle()
        val showcase = activity.supportFragmentManager.findFragmentByTag("premium") as PremiumShowcaseDialogFragment
        val list = showcase.binding.recyclerView
        // The showcase lists ten premium features.
        assertEquals(10, list.adapter!!.itemCount)
        // Opening the showcase starts no purchase: only its button does.
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.warning_purchase_unavailable)))
        assertEquals("Purchase", showcase.binding.actionButton.text.toString())
        // Only this click tries to buy, and the purchase is unavailable in the test, so it ends in
        // the warning toast.
        showcase.binding.actionButton.performClick()
        idle()
        assertEquals(activity.getString(R.string.warning_purchase_unavailable), ShadowToast.getTextOfLatestToast())
        // The failed purchase leaves premium off, so the unlock button stays visible.
        assertFalse(activity.isPremium)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.unlock).visibility)
    }
}
