/*
 * Drives the lists features through the running app against a local ApiServer: the drawer's list
 * entries, a list chosen as the home screen, the per-list card menu, sorting, adding members and
 * restoring scroll position. Each test starts the server, signs in through StartTest's signIn
 * helper to get MainActivity, and then builds TwitterListsActivity or reads the home fragment.
 * Taps are made on view holders, which only exist after row() has measured and laid out the
 * RecyclerView. waitFor polls until the server state and the adapters agree.
 */
package com.solvonex.mowen.albatross.twitterlists

import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.StartTest.Companion.signIn
import com.solvonex.mowen.albatross.main.StartTest.Companion.visibleText
import com.solvonex.mowen.albatross.main.StartTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import standin.api.ApiServer

/** Lists as the program reaches them: the drawer's lists, a list as the home screen, the card menu, adding members. */
@RunWith(RobolectricTestRunner::class)
class ListsFromHomeTest {
    private lateinit var server: ApiServer
    /**
     * A getter, so each access reads the default preferences of the current application context.
     */
    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())

    @Before
    fun start() {
        server = ApiServer().start()
    }

    @After
    fun stop() {
        com.solvonex.mowen.albatross.dms.forgetDatabase()
        server.stop()
    }

    /**
     * Measures with unspecified specs and lays out at 1080×1920 so the RecyclerView binds its view
     * holders; without a layout, findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Opens the lists screen for the signed-in user and waits until the adapter holds count lists.
     * The default of 2 is the server's starting lists, "Work" and "Bird people".
     */
    private fun openLists(home: com.solvonex.mowen.albatross.main.MainActivity, count: Int = 2): TwitterListsActivity {
        val lists = Robolectric.buildActivity(TwitterListsActivity::class.java,
            android.content.Intent(home, TwitterListsActivity::class.java).putExtra("USER_ID", server.signedInUserId())).setup().get()
        waitFor { lists.adapter.itemCount == count }
        return lists
    }

    @Test
    fun theDrawersListsOpenTheTappedList() {
        // Must be committed before sign-in, so the home screen builds its drawer with lists.
        preferences.edit().putBoolean("drawerLists", true).commit()
        val home = signIn { it.findViewById<View>(R.id.login).performClick() }
        home.binding.drawer!!.openDrawer(Gravity.START, false)
        waitFor { visibleText(home.binding.navView).contains("Work") }
        val drawerLists = home.binding.navView.findViewById<RecyclerView>(R.id.lists)
        // Looks up Work's adapter position instead of assuming an order.
        val work = (0 until drawerLists.adapter!!.itemCount).first { (drawerLists.adapter as TwitterListsAdapter).getItem(it).name == "Work" }
        drawerLists.row(work).performClick()
        // Robolectric only records the started intent. The test checks that its "list_id" is
        // Work's id, where 0 would mean the extra is missing, and then builds the activity itself.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(server.listNamed("Work").id, started.getLongExtra("list_id", 0))
        val lists = Robolectric.buildActivity(TwitterListsActivity::class.java, started).setup().get()
        // Idling runs the pending fragment transaction, so the fragment can be found.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val fragment = lists.supportFragmentManager.findFragmentById(R.id.fragment_container) as ListViewFragment
        waitFor { fragment.getBinding2().toolbar.title == "Work" }
    }

    @Test
    fun aSavedListIsTheHomeScreen() {
        // Setting a list id as defaultHomeId before sign-in makes the home container hold a
        // ListViewFragment for that list.
        preferences.edit().putLong("defaultHomeId", server.listNamed("Bird people").id).commit()
        val home = signIn { it.findViewById<View>(R.id.login).performClick() }
        val fragment = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as ListViewFragment
        waitFor { fragment.getBinding2().toolbar.title == "Bird people" && fragment.postsAdapter.itemCount > 0 }
    }

    @Test
    fun theCardMenuPinsAndEdits() {
        val home = signIn { it.findViewById<View>(R.id.login).performClick() }
        val lists = openLists(home)
        // Work's position is recomputed on each use because pinning can change the adapter's
        // order.
        val work = { (0 until 2).first { lists.adapter.getItem(it).name == "Work" } }
        lists.binding.recycler.row(work()).performLongClick()
        // The long click opens the card's popup menu, and the pin action is run through that menu.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_pin_list, 0)
        // Waits for both the server's pinned set and the adapter row to show the pin.
        waitFor { server.listNamed("Work").id in server.pinnedLists(server.signedInUserId()) && lists.adapter.getItem(work()).isPinned }
        lists.binding.recycler.row(work()).performLongClick()
        // The same pin action on a pinned list unpins it.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_pin_list, 0)
        waitFor { server.listNamed("Work").id !in server.pinnedLists(server.signedInUserId()) }

        lists.binding.recycler.row(work()).performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_edit_list, 0)
        val form = ShadowAlertDialog.getLatestDialog() as AlertDialog
        // The edit form opens filled with the list's current name.
        assertEquals("Work", form.findViewById<EditText>(R.id.name)!!.text.toString())
        form.findViewById<EditText>(R.id.desc)!!.setText("Colleagues")
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { server.listNamed("Work").description == "Colleagues" }
    }

    @Test
    fun theSortMenuOrdersByNameAfterThePinnedLists() {
        val home = signIn { it.findViewById<View>(R.id.login).performClick() }
        // Creates a third list through the client before the screen opens, so openLists waits for
        // 3 rows.
        kotlinx.coroutines.runBlocking { com.solvonex.mowen.albatross.client.CreateList(app.misc.LinkUtils.client, "Albatrosses", "", false) }
        val lists = openLists(home, 3)
        lists.binding.toolbar.menu.performIdentifierAction(R.id.action_sort, 0)
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        // Picks the second sort choice, position 1, with id 1.
        dialog.listView.performItemClick(dialog.listView.getChildAt(1), 1, 1)
        // The pinned "Bird people" stays first, and the others follow by name.
        waitFor { (0 until 3).map { lists.adapter.getItem(it).name } == listOf("Bird people", "Albatrosses", "Work") }
        // The chosen position is stored as "listsSort".
        assertEquals(1, preferences.getInt("listsSort", 0))
    }

    @Test
    fun theAddUsersDialogAddsASearchedUser() {
        val home = signIn { it.findViewById<View>(R.id.login).performClick() }
        val lists = openLists(home)
        // Row 0 is "Bird people", the list checked for the new member at the end.
        lists.binding.recycler.row(0).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val fragment = lists.supportFragmentManager.findFragmentById(R.id.fragment_container) as ListViewFragment
        // With the users tab selected, the fab opens the add-users dialog.
        fragment.getBinding2().bottomNav.selectedItemId = R.id.action_users
        fragment.getBinding2().fab.performClick()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.search)!!.setText("dan")
        // The suggestions popup (followed users first, then the live search's users).
        val popup = { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow }
        // Waits until the popup shows and holds a ListView with at least one suggestion.
        waitFor { popup()?.isShowing == true && findList(popup()!!.contentView)?.adapter?.count ?: 0 > 0 }
        val suggestions = findList(popup()!!.contentView)!!
        assertEquals("dan_quiet", (suggestions.adapter.getItem(0) as com.twitter.sdk.android.core.models.User).screenName)
        // Picks the first suggestion, dan_quiet, before confirming the dialog.
        suggestions.performItemClick(null, 0, 0)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val dan = server.user("dan_quiet").id
        waitFor { dan in server.listMembers(server.listNamed("Bird people").id) }
    }

    /**
     * Depth-first search that returns the first ListView under view, or null for a null view or a
     * leaf that isn't one.
     */
    private fun findList(view: View?): android.widget.ListView? = when (view) {
        is android.widget.ListView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aListReopensAtTheSavedPosition() {
        // Turns on position saving before sign-in.
        preferences.edit().putBoolean("savePosition", true).commit()
        val ann = server.user("ann_writes").id
        // Forty extra tweets make the list longer than one screen.
        repeat(40) { server.addTweet(ann, "Seabird note $it", null) }
        val home = signIn { it.findViewById<View>(R.id.login).performClick() }
        // Opens the lists screen, taps row 0 ("Bird people") and waits for more than 30 posts.
        fun openBirdPeople(): Pair<TwitterListsActivity, ListViewFragment> {
            val lists = openLists(home)
            lists.binding.recycler.row(0).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val fragment = lists.supportFragmentManager.findFragmentById(R.id.fragment_container) as ListViewFragment
            waitFor { fragment.postsAdapter.itemCount > 30 }
            return lists to fragment
        }
        val (first, fragment) = openBirdPeople()
        val posts = fragment.getBinding2().recycler
        // Builds an EXACTLY measure spec, so the recycler is laid out at a fixed 1080×1920.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        posts.measure(exactly(1080), exactly(1920)); posts.layout(0, 0, 1080, 1920)
        val firstVisible = { (posts.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition() }
        // The last row visible before any drag. Dragging must go past it, so the saved position
        // can't be one the fresh list already shows.
        val shownAtFirst = (posts.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findLastVisibleItemPosition()
        // Drags that come to rest save the first post shown; they go past what a fresh list shows.
        waitFor {
            drag(posts)
            // Idling 500 ms of looper time lets the fling settle, so the idle scroll state can be
            // seen.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            posts.scrollState == RecyclerView.SCROLL_STATE_IDLE && firstVisible() > shownAtFirst
        }
        // The first visible position once scrolling rests is the position the reopened list must
        // show.
        val firstShown = firstVisible()
        first.finish()

        val (_, again) = openBirdPeople()
        val reopened = again.getBinding2().recycler
        waitFor {
            // Lays out again each round, since the restored scroll is applied only on layout.
            reopened.measure(exactly(1080), exactly(1920)); reopened.layout(0, 0, 1080, 1920)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // scrollToPosition brings the saved post into view (at the bottom when it lies below).
            val manager = reopened.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
            // firstShown > 0 rules out a pass where no scroll happened.
            firstShown > 0 && firstShown in manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()
        }
    }

    /** A finger drags the list up by most of its height, slowly, and lifts. */
    private fun drag(view: View) {
        // Ten moves, 100 ms apart, go from y 1800 to 1800 − 10·170 = 100 at x 540, the middle of
        // the 1080 width: 1700 px over one second, then a lift at the last point.
        val start = android.os.SystemClock.uptimeMillis()
        fun event(action: Int, step: Int) = android.view.MotionEvent.obtain(start, start + step * 100L, action, 540f, 1800f - step * 170f, 0)
        view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_DOWN, 0))
        (1..10).forEach { view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_MOVE, it)) }
        view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_UP, 10))
    }
}
