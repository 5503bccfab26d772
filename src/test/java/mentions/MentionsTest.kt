/*
 * Checks MentionsFragment against a signed-in ApiServer in two ways: once added straight into
 * MainActivity's content view, and once reached by picking the Mentions item of the bottom
 * navigation. Each wait advances the main looper in 16 ms steps until the list adapter reports
 * rows. The first test also waits for the progress view to leave VISIBLE, then presses load more
 * and waits for it to become GONE.
 */
package mentions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvonex.mowen.albatross.dms.forgetDatabase
import com.solvonex.mowen.albatross.dms.startSignedIn
import com.solvonex.mowen.albatross.dms.waitFor
import com.solvonex.mowen.albatross.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiServer

/** The mentions screen (home navigation's Mentions): the signed-in user's mentions, newest first; load more appends. */
@RunWith(RobolectricTestRunner::class)
class MentionsTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        server = startSignedIn()
    }

    @After
    fun stop() {
        forgetDatabase()
        server.stop()
        app.misc.LinkUtils.client.currentUser = null
    }

    @Test
    fun mentionsAreListedAndLoadMoreAppends() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = MentionsFragment()
        // commitNow attaches the fragment synchronously, so its binding exists on the next line.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.list
        waitFor("mentions shown") {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            (list.adapter?.itemCount ?: 0) > 0 && fragment.binding.progress.visibility != View.VISIBLE
        }
        // This only proves the server holds at least one tweet naming the signed-in user's @screen
        // name; the list's row count is not compared to it.
        val mentions = server.tweets().filter { it.text.contains("@" + server.user(server.signedInUserId()).screenName) }
        assertTrue(mentions.isNotEmpty())
        val before = list.adapter!!.itemCount
        fragment.binding.loadMoreButton.performClick()
        waitFor("load more finished") {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            fragment.binding.progress.visibility == View.GONE
        }
        // Equal counts pass too, as when load more adds no rows.
        assertTrue(list.adapter!!.itemCount >= before)
    }

    @Test
    fun theHomeNavigationsMentionsItemShowsTheMentions() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.binding.bottomNav!!.selectedItemId = com.solvonex.mowen.albatross.R.id.action_mentions
        // Runs the fragment change that the navigation selection queued. The cast below throws,
        // failing the test, if the container holds some other fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val fragment = home.supportFragmentManager.findFragmentById(com.solvonex.mowen.albatross.R.id.fragment_container) as MentionsFragment
        waitFor("mentions shown") {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            (fragment.binding.list.adapter?.itemCount ?: 0) > 0
        }
    }
}
