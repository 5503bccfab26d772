/*
 * Loads the like and retweet lists for the seeded tweet starting "Albatrosses can glide", through
 * StatsViewModel and its coroutines run under runBlocking. Both lists land together in
 * dualStatsData; with mode 2, a single list lands in statsData.
 */
package stats

import com.solvonex.mowen.albatross.dms.startSignedIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiServer

/** Who liked and who retweeted a tweet, as the stats screen loads them: both lists, or the one the chip picks. */
@RunWith(RobolectricTestRunner::class)
class StatsTest {
    private lateinit var server: ApiServer
    private var rootId = 0L

    @Before
    fun start() {
        server = startSignedIn()
        // first throws NoSuchElementException when no tweet has that prefix, which fails every
        // test at setup.
        rootId = server.tweets().first { it.text.startsWith("Albatrosses can glide") }.id
    }

    @After
    fun stop() = server.stop()

    @Test
    fun bothListsLoad() {
        val viewModel = StatsViewModel()
        runBlocking { GetDualStatsCoroutine(viewModel, rootId, null).invoke(this) }
        val (likes, retweeters) = viewModel.dualStatsData.value!!
        assertEquals(setOf("ben_codes", "cat_photos"), likes.map { it.screenName }.toSet())
        assertEquals(listOf("ben_codes"), retweeters!!.map { it.screenName })
    }

    @Test
    fun theChosenListLoads() {
        // Mode 2 gives the retweet list: likes would hold ben_codes and cat_photos, while the
        // expected single ben_codes matches the retweeters above.
        val viewModel = StatsViewModel().apply { mode = 2 }
        runBlocking { GetStatsCoroutine(viewModel, rootId, null).invoke(this) }
        assertEquals(listOf("ben_codes"), viewModel.statsData.value!!.map { it.screenName })
    }
}
