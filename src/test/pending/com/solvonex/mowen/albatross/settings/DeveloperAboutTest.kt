package com.solvonex.mowen.albatross.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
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

/** The about screen: rating opens the store page, the open-source list shows its entries. Pending: runs once BaseActivity (with
 * requirePremium and the showcase-first startUnlock), ThemeUtils/BindingAdapter, the data-binding mapper and the merged
 * dispatchers (ClickRouter, ClickDispatcher, DialogClickDispatcher, ActionClickListener, DialogChoiceListener,
 * DialogActionListener, DialogOptionClickListener, MessageLongClickListener) are in the build; it passed with throwaway
 * stand-ins for those. */
@RunWith(RobolectricTestRunner::class)
class DeveloperAboutTest {
    private lateinit var server: ApiServer

    @Before
    fun signIn() {
        server = ApiServer().start()
        val id = server.signedInUserId()
        val session = TwitterSession(TwitterAuthToken(server.tokenFor(id), ""), id, server.user(id).screenName)
        TwitterCore.getInstance().sessionManager.activeSession = session
        LinkUtils.client = AlbatrossClient(session)
    }

    @After
    fun stop() = server.stop()

    private fun clickDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rateAndThanksOpenTheStorePage() {
        val activity = Robolectric.buildActivity(DeveloperAboutActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.app_rate).performClick()
        clickDialogButton(AlertDialog.BUTTON_POSITIVE)
        var opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=com.example.albatross", opened.dataString)

        activity.findViewById<View>(R.id.app_thanks).performClick()
        clickDialogButton(AlertDialog.BUTTON_POSITIVE)
        opened = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=com.example.albatross", opened.dataString)
    }

    @Test
    fun sourcesListShowsEachLibrary() {
        val activity = Robolectric.buildActivity(DeveloperAboutActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.app_sources).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val queue = java.util.ArrayDeque<View>(listOf(dialog.window!!.decorView))
        var list: RecyclerView? = null
        while (list == null) {
            val view = queue.poll()
            if (view is RecyclerView) list = view
            else if (view is android.view.ViewGroup) (0 until view.childCount).forEach { queue.add(view.getChildAt(it)) }
        }
        assertEquals(DeveloperAboutActivity.SOURCES.size, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup
        assertEquals("AndroidX", (first.getChildAt(0) as android.widget.TextView).text.toString())
    }
}
