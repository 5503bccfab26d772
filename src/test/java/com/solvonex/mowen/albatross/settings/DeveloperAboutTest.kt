/*
 * Tests the about screen by reaching it as a user would: signing in, opening the home drawer,
 * tapping its About entry and building DeveloperAboutActivity from the intent that click started.
 * openAbout does this for every test and DeveloperAboutThanksTest uses it too. One test follows
 * the rate button through its confirmation dialog to a view intent for the store; the other opens
 * the sources dialog and checks its list against SOURCES.
 */
package com.solvonex.mowen.albatross.settings

import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.main.StartTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiServer

/** The about screen, opened from the home screen's drawer: rating opens the store page, the open-source list shows its entries. */
@RunWith(RobolectricTestRunner::class)
class DeveloperAboutTest {
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer().start()
    }

    @After
    fun stop() = server.stop()

    /**
     * Flattens a view tree in pre-order with the root first, so a search finds the outermost
     * match.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    fun openAbout(): DeveloperAboutActivity {
        val home: MainActivity = StartTest.signIn { it.findViewById<View>(R.id.login).performClick() }
        // Opened without animation, then idled so that the menu rows are laid out before the
        // search.
        home.binding.drawer!!.openDrawer(Gravity.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        // The click goes to the parent of the About text, the row that holds it, rather than to
        // the TextView.
        val item = views(home.binding.navView).first { it is TextView && it.text.toString() == "About" }
        (item.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next: Intent = shadowOf(home).nextStartedActivity
        // The started intent must name the about activity, and the activity is then built from
        // that same intent.
        assertEquals(DeveloperAboutActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(DeveloperAboutActivity::class.java, next).setup().get()
    }

    @Test
    fun rateOpensTheStorePage() {
        val about = openAbout()
        // Rating asks first, and the dialog's positive button then starts the store intent.
        about.findViewById<View>(R.id.app_rate).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The store page is a market URI for the app's package.
        assertEquals("market://details?id=com.example.albatross", opened.dataString)
    }

    @Test
    fun sourcesListShowsEachLibrary() {
        val about = openAbout()
        about.findViewById<View>(R.id.app_sources).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = views(dialog.window!!.decorView).first { it is RecyclerView } as RecyclerView
        // One row per entry of SOURCES, and the first row's first child holds the name AndroidX.
        assertEquals(DeveloperAboutActivity.SOURCES.size, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        assertEquals("AndroidX", (first.getChildAt(0) as TextView).text.toString())
    }
}
