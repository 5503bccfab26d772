/*
 * Runs the lists screen end to end against a local ApiServer, using tap for real touch input.
 * signIn starts the server, sets an active Twitter session with the server's token for the
 * signed-in user, clears AlbatrossClient.instance and calls switchAccount before any test code
 * runs. openLists builds TwitterListsActivity and waits for the two starting lists. The tests then
 * create, pin and delete lists, open a list's posts and members, and page through its posts.
 */
package com.solvonex.mowen.albatross.twitterlists

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.tap
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import standin.api.ApiServer

/**
 * Pending until FollowAdapter, albatross.twitterlists.TweetAdapter and the merged click classes
 * (CallbackHandler, ClickDispatcher, ListenerAdapter, ActionClickListener) join the build: the lists
 * screen as the profile menu opens it, a list's posts and members, removing and adding members.
 */
@RunWith(RobolectricTestRunner::class)
class ListsScreenTest {
    private lateinit var server: ApiServer

    @Before
    fun signIn() {
        server = ApiServer().start()
        val userId = server.signedInUserId()
        // The session's token comes from the server for the signed-in user, so the server accepts
        // the client's requests.
        TwitterCore.getInstance().sessionManager.setActiveSession(
            TwitterSession(TwitterAuthToken(server.tokenFor(userId), ""), userId, server.user(userId).screenName)
        )
        // Clears the cached client instance before switchAccount.
        AlbatrossClient.instance = null
        LinkUtils.INSTANCE.switchAccount()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 20 ms each round (about 20
     * seconds). The final assertTrue reports a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(1000) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(done())
    }

    private fun openLists(): TwitterListsActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TwitterListsActivity::class.java)
            .putExtra("USER_ID", server.signedInUserId())
        val activity = Robolectric.buildActivity(TwitterListsActivity::class.java, intent).setup().get()
        waitFor { activity.binding.recycler.adapter!!.itemCount == 2 }
        return activity
    }

    /**
     * Measures and lays out at 1080×1920 so view holders exist; otherwise the !! throws.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun listsScreenCreatesPinsAndDeletes() {
        val activity = openLists()
        // Pinned first.
        assertEquals("Bird people", activity.adapter.getItem(0).name)

        tap(activity.binding.fab)
        val form = ShadowAlertDialog.getLatestDialog() as AlertDialog
        tap(form.findViewById<EditText>(R.id.name)!!)
        form.findViewById<EditText>(R.id.name)!!.setText("Harbour")
        tap(form.findViewById<EditText>(R.id.desc)!!)
        form.findViewById<EditText>(R.id.desc)!!.setText("Boats")
        tap(form.getButton(AlertDialog.BUTTON_POSITIVE))
        // The created list adds a third row, and the server holds its description.
        waitFor { activity.binding.recycler.adapter!!.itemCount == 3 }
        assertEquals("Boats", server.listNamed("Harbour").description)

        // Searched by name, because the new list changes the row order.
        val work = (0 until 3).first { activity.adapter.getItem(it).name == "Work" }
        activity.binding.recycler.row(work).performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_delete_list, 0)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the popup's delete and the confirmation, the server has no "Work", and the adapter
        // is back to 2 rows.
        waitFor { server.listNamed("Work") == null && activity.binding.recycler.adapter!!.itemCount == 2 }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun openListShowsPostsAndMembersRemovesAMemberAndCloses() {
        val activity = openLists()
        // tap needs the bound row view, so the test waits for the first view holder.
        waitFor { activity.binding.recycler.findViewHolderForAdapterPosition(0) != null }
        tap(activity.binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ListViewFragment
        // Waits for both the posts and the two members before switching tabs.
        waitFor { fragment.postsAdapter.itemCount > 0 && fragment.getViewModel5().members.value?.size == 2 }
        assertEquals("Bird people", fragment.getBinding2().toolbar.title)

        tap(fragment.getBinding2().bottomNav.findViewById(R.id.action_users))
        // The users tab shows the fab.
        assertEquals(View.VISIBLE, fragment.getBinding2().fab.visibility)
        // Clicking a member row opens a confirmation dialog, and its positive button removes that
        // member on the server.
        fragment.getBinding2().recycler.row(0).performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { server.listMembers(server.listNamed("Bird people").id).size == 1 && fragment.usersAdapter.itemCount == 1 }

        val toolbar = fragment.getBinding2().toolbar
        // The toolbar's navigation button is its ImageButton child, found by type.
        tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton })
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) == null }
        // Closing the list removes the fragment and hides its container.
        assertEquals(View.GONE, activity.binding.fragmentContainer.visibility)
    }

    @Test
    fun scrollingToTheEndOfAListsPostsLoadsTheNextPage() {
        val ann = server.user("ann_writes").id
        // 110 added tweets are more than one page of 100.
        repeat(110) { server.addTweet(ann, "Seabird note $it", null) }
        val activity = openLists()
        activity.binding.recycler.row(0).performClick()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ListViewFragment
        waitFor { fragment.postsAdapter.itemCount > 0 }
        val posts = fragment.getBinding2().recycler
        posts.measure(0, 0); posts.layout(0, 0, 1080, 1920)
        // Scrolls to the last loaded post and lays out again, so the list reaches its end and asks
        // for the next page.
        posts.scrollToPosition(fragment.postsAdapter.itemCount - 1)
        posts.layout(0, 0, 1080, 1920)
        // The next page (of 100) takes the place of the first: the list's oldest post shows.
        val oldest = "Albatrosses can glide for hours without a single flap."
        waitFor { fragment.postsAdapter.currentList.any { it.body.contains(oldest) } }
    }
}
