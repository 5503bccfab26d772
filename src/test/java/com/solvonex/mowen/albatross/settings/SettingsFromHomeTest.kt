package com.solvonex.mowen.albatross.settings

import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimelineMediaPolicy
import com.android.billingclient.api.BillingForTests
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.main.StartTest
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.api.ApiServer

/** The settings screen, opened from the home screen's drawer and driven by taps. */
@RunWith(RobolectricTestRunner::class)
class SettingsFromHomeTest {
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer().start()
    }

    @After
    fun stop() {
        BillingForTests.ownPremium(false)
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private lateinit var home: MainActivity
    private lateinit var request: Intent

    private fun openSettings(): SettingsActivity {
        home = StartTest.signIn { it.findViewById<View>(R.id.login).performClick() }
        // Each test has its own server; the app's shared client was made for the first one.
        app.misc.LinkUtils.client = com.solvonex.mowen.albatross.client.AlbatrossClient(
            com.twitter.sdk.android.core.TwitterCore.getInstance().sessionManager.activeSession)
        return settingsFromDrawer()
    }

    private fun settingsFromDrawer(): SettingsActivity {
        home.binding.drawer!!.openDrawer(Gravity.START, false)
        idle()
        val item = views(home.binding.navView).first { it is TextView && it.text.toString() == "Settings" }
        (item.parent as View).performClick()
        idle()
        request = shadowOf(home).nextStartedActivity
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, request).setup().get()
        idle()
        return settings
    }

    private fun SettingsActivity.click(key: String) {
        val list = findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)!!
        val position = (list.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(key)
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun pick(item: String) {
        val list = dialog().listView
        shadowOf(list).performItemClick((0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item })
        idle()
    }

    private fun press(button: Int) {
        dialog().getButton(button).performClick()
        idle()
    }

    private val SettingsActivity.prefs get() = PreferenceManager.getDefaultSharedPreferences(this)

    @Test
    fun lockedSettingsOfferTheUnlockAndStayUnpaid() {
        val settings = openSettings()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.unlock).visibility)
        assertFalse(settings.fragment.findPreference<Preference>("photosMode")!!.isEnabled)
        settings.click("primaryColor")
        assertEquals(settings.getString(R.string.warning_purchase_unavailable), ShadowToast.getTextOfLatestToast())
        assertNull(settings.prefs.all["primaryColor"])
        assertFalse(settings.isPremium)
    }

    @Test
    fun paidUserSetsPhotosColoursAndDefaultHome() {
        BillingForTests.ownPremium(true)
        val settings = openSettings()
        assertEquals(View.GONE, settings.findViewById<View>(R.id.unlock).visibility)

        settings.click("photosMode")
        pick("Never")
        assertEquals(TimelineMediaPolicy.NEVER, Albatross.photos)

        settings.click("primaryColor")
        (views(dialog().window!!.decorView).first { it is RecyclerView } as RecyclerView)
            .findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(android.graphics.Color.parseColor("#009688"), settings.prefs.getInt("primaryColor", 0))

        settings.click("accentColor")
        press(AlertDialog.BUTTON_POSITIVE)
        press(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(-1, settings.prefs.getInt("accentColor", 0))

        settings.click("defaultHome")
        // The user's lists come from the server before the choice shows.
        StartTest.waitFor { dialog().listView?.adapter?.count == 3 }
        pick("Bird people")
        assertEquals("Bird people", settings.prefs.getString("defaultHome", null))
        assertEquals(server.listNamed("Bird people").id, settings.prefs.getLong("defaultHomeId", 0))
    }

    @Test
    fun menuTogglesLogsAndNotificationAccessOpensTheSystemScreen() {
        val settings = openSettings()
        settings.prefs.edit().putBoolean("popupLogs", true).commit()
        settings.onOptionsItemSelected(RoboMenuItem(R.id.action_toggle_logs))
        assertFalse(settings.prefs.getBoolean("popupLogs", true))

        settings.click("twitterIntercept")
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(settings).nextStartedActivity.action)
    }

    @Test
    fun backFromSettingsRestartsTheHomeScreenOnlyWhenAPreferenceChanged() {
        var settings = openSettings()
        settings.onBackPressed()
        shadowOf(home).receiveResult(request, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        idle()
        assertFalse(home.isFinishing)
        assertNull(shadowOf(home).nextStartedActivity)

        settings = settingsFromDrawer()
        settings.click("source")
        settings.onBackPressed()
        assertTrue(shadowOf(settings).resultIntent.getBooleanExtra("REFRESH", false))
        shadowOf(home).receiveResult(request, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        idle()
        assertTrue(home.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
