/*
 * Starts at sign-in with a bare server and walks to the DM inbox the way a user does: the login
 * button, then the home screen's messages item. It waits for DmInboxFragment and reads its list,
 * taps a row's avatar to check the profile screen that starts, then taps the row to open
 * DmConvoFragment in the main container. Back then has to return the container to the inbox. Rows
 * are found by the text of their TextViews, so each lookup reads the list as it is currently laid
 * out.
 */
package com.solvonex.mowen.albatross.dms

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RefreshListBindingBase
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.main.StartTest
import com.solvonex.mowen.albatross.profile.ProfileActivity
import com.twitter.sdk.android.core.TwitterCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiServer

/** Job 1 from the program's start: the home navigation's messages item opens the inbox. */
@RunWith(RobolectricTestRunner::class)
class DmFromHomeTest {
    private lateinit var server: ApiServer

    @Before
    fun start() { server = ApiServer().start() }

    @After
    fun stop() {
        forgetDatabase()
        server.stop()
    }

    /**
     * Gathers the text of every TextView under the view, depth first. A view that is neither a
     * TextView nor a group adds nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    /**
     * Looks only at attached children, so a row that is not laid out yet gives null, and waitFor
     * keeps polling.
     */
    private fun RecyclerView.rowWith(text: String): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { text in texts(it) }

    @Test
    fun messagesItemOpensTheInboxWhoseAvatarOpensTheProfileAndRowTheConversationThatBackLeaves() {
        val home = StartTest.signIn { it.findViewById<View>(R.id.login).performClick() }
        // Set after sign-in so that activeSession exists when the client is built from it.
        LinkUtils.client = AlbatrossClient(TwitterCore.getInstance().sessionManager.activeSession)
        home.findViewById<View>(R.id.action_dm).performClick()
        waitFor("inbox open") { home.supportFragmentManager.fragments.any { it is DmInboxFragment } }
        // single() fails if more than one inbox fragment is attached.
        val list = (home.supportFragmentManager.fragments.filterIsInstance<DmInboxFragment>().single().getBinding2() as RefreshListBindingBase).list
        waitFor("conversations fetched and listed") { list.rowWith("Ann Writer") != null && list.rowWith("Ben Coder") != null }

        list.rowWith("Ann Writer")!!.findViewById<View>(R.id.profile).performClick()
        // peek does not take the intent off the queue, so the next line still receives it.
        waitFor("profile opened") { shadowOf(home).peekNextStartedActivity() != null }
        val profile = shadowOf(home).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("ann_writes", profile.getStringExtra("TAG"))

        // The row is looked up again because the list may have rebound its views since the avatar
        // tap.
        list.rowWith("Ann Writer")!!.performClick()
        waitFor("conversation open in the main container") {
            home.supportFragmentManager.findFragmentById(R.id.fragment_container) is DmConvoFragment
        }
        // Back has to remove the conversation and leave the inbox in the container.
        home.onBackPressed()
        waitFor("back in the inbox") { home.supportFragmentManager.findFragmentById(R.id.fragment_container) is DmInboxFragment }
    }
}
