/*
 * Drives the scheduled-tweets list end to end under Robolectric, against a fresh ApiServer for
 * each test. A row is written straight into the schedule table through the DAO, and then the list
 * screen is opened from the home navigation. After its delete is tapped, the test checks both the
 * table and the RecyclerView's visible text, so the removal must reach the database and the screen
 * alike.
 */
package app.schedule

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.StartTest
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiServer

/** The scheduled-tweets screen, opened from the home navigation: its rows come from the schedule table, and delete removes one. */
@RunWith(RobolectricTestRunner::class)
class ScheduleScreenTest {
    /**
     * Started before each test and stopped after it.
     */
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer().start()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aScheduledTweetIsListedAndItsDeleteRemovesIt() {
        val home = StartTest.signIn { it.findViewById<View>(R.id.login).performClick() }
        val dao = TwitterDatabase.getInstance(ApplicationProvider.getApplicationContext()).scheduleDao
        // The insert runs on the IO dispatcher and blocks the test until it is done. Its result is
        // kept as id, so the same row can be looked up again after the delete.
        val id = runBlocking(Dispatchers.IO) {
            // The time is now plus 86,400,000 ms, which is 24 hours, so the row lies a day ahead.
            dao.insertSchedule(Schedule(null, "tester", "Test User", "", "Posted tomorrow", "", System.currentTimeMillis() + 86_400_000L, -1L))
        }

        home.findViewById<View>(R.id.action_scheduled).performClick()
        // Waits until the navigation has attached a ScheduleListFragment, so that first() below
        // finds one.
        StartTest.waitFor { home.supportFragmentManager.fragments.any { it is ScheduleListFragment } }
        val screen = home.supportFragmentManager.fragments.first { it is ScheduleListFragment } as ScheduleListFragment
        StartTest.waitFor { StartTest.visibleText(screen.binding.tweetList).contains("Posted tomorrow") }

        // A tap while the rows rebind deletes nothing.
        screen.binding.tweetList.getChildAt(0).findViewById<View>(R.id.delete).let { screen.binding.tweetList.adapter!!.notifyDataSetChanged(); it.performClick() }
        // After notifyDataSetChanged, position 0 has no bound holder until the next layout. The
        // test waits for it before tapping the fresh row's delete.
        StartTest.waitFor { screen.binding.tweetList.findViewHolderForAdapterPosition(0) != null }
        screen.binding.tweetList.getChildAt(0).findViewById<View>(R.id.delete).performClick()
        // The table is checked first: getById returns null once the row is gone.
        StartTest.waitFor { runBlocking(Dispatchers.IO) { dao.getById(id) } == null }
        StartTest.waitFor { !StartTest.visibleText(screen.binding.tweetList).contains("Posted tomorrow") }
        // A childCount of 0 means no row is shown at all, not merely that this text is missing.
        assertTrue(screen.binding.tweetList.childCount == 0)
    }
}
