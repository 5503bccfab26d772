/*
 * Exercises the search screen the way a user reaches it, against a fresh ApiServer for each test.
 * The user signs in through the login screen and taps the home toolbar. The SearchActivity is then
 * built from the Intent the home screen started. Helpers type a query and fire the keyboard's
 * search action, and they idle the main looper until a condition holds. Another helper lays a
 * RecyclerView out on a fixed 1080 by 4000 area, so a row's holder exists and its text can be
 * read. The tests check results, history kept in shared preferences, the filter dialog, following,
 * a dismissing drag and likes, often against the server's own records.
 */
package app.search

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.main.StartTest
import com.solvonex.mowen.albatross.search.SearchActivity
import com.twitter.sdk.android.core.TwitterCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.api.ApiServer

/** The search screen as the home timeline's toolbar opens it after sign-in, against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer().start()
    }

    @After
    fun stopServer() {
        server.stop()
        // Every stored session is cleared, with the keys copied first because clearSession changes
        // the map, and the shared client is dropped.
        TwitterCore.getInstance().sessionManager.apply { sessionMap.keys.toList().forEach(::clearSession); clearActiveSession() }
        AlbatrossClient.instance = null
    }

    /** Signs in through the login screen and taps the home timeline's toolbar, as a user opens the search. */
    private fun openSearch(): SearchActivity {
        val home = StartTest.signIn { it.findViewById<android.view.View>(R.id.login)!!.performClick() }
        home.findViewById<android.view.View>(R.id.toolbar_include)!!.performClick()
        // The tap only records the Intent, so it is taken from the shadow. The activity is then
        // built by hand, and setup takes it through create, start and resume.
        val intent = Shadows.shadowOf(home).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    /**
     * Polls done every 20 ms for up to 20 s, idling the main looper each round. It then asserts
     * done, so a timeout fails here rather than later.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(done())
    }

    /**
     * Sets the text and fires IME_ACTION_SEARCH on the field, as the keyboard's search key would.
     */
    private fun SearchActivity.searchFor(query: String) {
        binding.search.setText(query)
        binding.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private val SearchActivity.results get() = binding.secondaryRecyclerView

    /**
     * Lays the list out so the holder at position exists. It then walks the row's view tree one
     * level at a time and joins the text of every TextView with spaces. ifEmpty turns a level with
     * no children into null, which ends generateSequence.
     */
    private fun RecyclerView.textOf(position: Int): String {
        measure(0, 0); layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView.let { row ->
            generateSequence(listOf(row)) { views -> views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<TextView>().joinToString(" ") { it.text }
        }
    }

    @Test
    fun aSearchShowsUsersThenTweetsAndIsKeptInTheHistory() {
        val activity = openSearch()
        activity.searchFor("ann")
        // Waits for at least two rows, since row 0 is checked for the user and row 1 for a tweet
        // mentioning them.
        idleUntil { (activity.results.adapter?.itemCount ?: 0) > 1 }
        // While results are shown, the history list is hidden.
        assertEquals(android.view.View.GONE, activity.binding.history.visibility)
        assertTrue(activity.results.textOf(0).contains("ann_writes"))
        assertTrue(activity.results.textOf(1).contains("@ann_writes"))
        // The query is saved in the searchHistory preference string.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getString("searchHistory", "")!!.contains("ann"))
    }

    @Test
    fun theHistoryFiltersWhileTypingDeletesTheTappedEntryAndSearchesATappedOne() {
        val activity = openSearch()
        // Each search is followed by an idle, so it is stored before the next one is typed.
        listOf("seaside", "albatross", "ann").forEach { activity.searchFor(it); ShadowLooper.idleMainLooper() }
        val history = activity.binding.history
        // The history list computes its changes off the main thread: wait for each one.
        activity.binding.search.setText("a")
        // The letter a appears in all three entries, while alb matches only albatross.
        idleUntil { history.adapter!!.itemCount == 3 }
        activity.binding.search.setText("alb")
        idleUntil { history.adapter!!.itemCount == 1 }
        assertEquals("albatross", history.textOf(0))
        // Deleting albatross from the filtered list leaves ann and seaside in the adapter's items,
        // in that order.
        history.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.delete)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("ann", "seaside"), activity.historyAdapter!!.items)
        // Clearing the query shows the whole remaining history again, with seaside second.
        activity.binding.search.setText("")
        idleUntil { history.adapter!!.itemCount == 2 }
        assertEquals("seaside", history.textOf(1))
        // The row's search control runs that entry as a query. The first result mentions seaside,
        // and the history is hidden again.
        history.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.search)!!.performClick()
        idleUntil { (activity.results.adapter?.itemCount ?: 0) > 0 && activity.results.textOf(0).contains("seaside") }
        assertEquals(android.view.View.GONE, history.visibility)
    }

    @Test
    fun theFirstDeleteAfterOpeningTakesItsRowAway() {
        // History is seeded as a JSON array before the screen opens. The first delete therefore
        // acts on entries loaded at start, not on ones added during the test.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("searchHistory", "[\"seaside\",\"albatross\"]").commit()
        val activity = openSearch()
        val history = activity.binding.history
        idleUntil { history.adapter!!.itemCount == 2 }
        assertEquals("seaside", history.textOf(0))
        history.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.delete)!!.performClick()
        // The row must leave both the shown list and the adapter's items.
        idleUntil { history.adapter!!.itemCount == 1 }
        assertEquals("albatross", history.textOf(0))
        assertEquals(listOf("albatross"), activity.historyAdapter!!.items)
    }

    @Test
    fun theFilterDialogNarrowsTheResultsToUsers() {
        val activity = openSearch()
        activity.searchFor("ann")
        idleUntil { (activity.results.adapter?.itemCount ?: 0) > 1 }
        activity.findViewById<android.view.View>(R.id.filter)!!.performClick()
        // ShadowDialog returns the most recently shown dialog, the one the filter button just
        // opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Ticked, the verified box keeps verified accounts' tweets in the results; unticked, it drops them.
        assertEquals("Verified accounts", dialog.findViewById<android.widget.CheckBox>(R.id.verified)!!.text.toString())
        // Unticking tweets and confirming leaves only the user row, and the stored filter then
        // starts with 1::.
        dialog.findViewById<android.widget.CheckBox>(R.id.tweets)!!.isChecked = false
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { activity.results.adapter?.itemCount == 1 }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getString("searchFilter", "")!!.startsWith("1::"))
    }

    @Test
    fun aUserCardFollowsAndTheDragDismisses() {
        val activity = openSearch()
        activity.searchFor("dan")
        idleUntil { (activity.results.adapter?.itemCount ?: 0) >= 1 }
        activity.results.measure(0, 0); activity.results.layout(0, 0, 1080, 4000)
        // Following is checked on the server: follows turns true for the signed-in user and dan.
        activity.results.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.follow)!!.performClick()
        val dan = server.user("dan_quiet").id
        idleUntil { server.follows(server.signedInUserId(), dan) }
        // A finger drags the screen down by a third of its height and lets go.
        val screen = activity.window.decorView
        // Ten moves of a thirtieth of the height each take the finger from a third to two thirds
        // of the way down. With a height of 1200, the step is 40, running from 400 to 800.
        val step = screen.height / 30f
        // Each event gets times of 0. It is dispatched to the decor view, and the main looper is
        // idled before the next event.
        fun touch(action: Int, y: Float) = android.view.MotionEvent.obtain(0, 0, action, screen.width / 2f, y, 0).also { screen.dispatchTouchEvent(it); ShadowLooper.idleMainLooper() }
        touch(android.view.MotionEvent.ACTION_DOWN, screen.height / 3f)
        (1..10).forEach { touch(android.view.MotionEvent.ACTION_MOVE, screen.height / 3f + step * it) }
        touch(android.view.MotionEvent.ACTION_UP, screen.height * 2 / 3f)
        // A drag of that length finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTweetRowLikesAsInTheTimelineAndAUserCardOpensTheProfile() {
        val activity = openSearch()
        activity.searchFor("ann")
        idleUntil { (activity.results.adapter?.itemCount ?: 0) > 1 }
        val adapter = activity.results.adapter as SearchResultsAdapter
        val me = server.signedInUserId()
        // User rows come before tweet rows, so the row index is the user count plus the index of
        // the first tweet the signed-in user has not liked. With one user and tweet 2 unliked,
        // that gives row 3.
        val row = adapter.users.size + adapter.tweets.indexOfFirst { !server.liked(me, it.id) }
        val tweetId = adapter.tweets[row - adapter.users.size].id
        activity.results.measure(0, 0); activity.results.layout(0, 0, 1080, 4000)
        // scrollToPosition only takes effect on the next layout, so the list is laid out again to
        // bind that row.
        activity.results.scrollToPosition(row); activity.results.layout(0, 0, 1080, 4000)
        activity.results.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.favorite)!!.performClick()
        idleUntil { server.liked(me, tweetId) }
        activity.results.scrollToPosition(0); activity.results.layout(0, 0, 1080, 4000)
        // A tap while the rows rebind does nothing.
        activity.results.findViewHolderForAdapterPosition(0)!!.itemView.let { adapter.notifyDataSetChanged(); it.performClick() }
        // After the rebind, the list is laid out again so position 0 has a freshly bound holder to
        // tap.
        activity.results.measure(0, 0); activity.results.layout(0, 0, 1080, 4000)
        activity.results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The user card starts ProfileActivity, passing the screen name in the TAG extra.
        val profile = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(com.solvonex.mowen.albatross.profile.ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("ann_writes", profile.getStringExtra("TAG"))
    }
}
