/*
 * Checks TweetFilter matching on copies of a template tweet, then the stored path. Filters saved
 * to the default preferences are read back through AppPreferences and passed to the database
 * insert, which leaves matching tweets out of the timeline. The database singleton is closed and
 * its INSTANCE field cleared before and after each test, so each test opens a fresh database.
 */
package com.solvonex.mowen.albatross.filter

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.settings2.AppPreferences
import com.solvonex.mowen.albatross.tweet.Tweet
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved filters (pref "tweetFilter") keep matching tweets out of the stored timeline. */
@RunWith(RobolectricTestRunner::class)
class TweetFilterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val template = Tweet.createTemplate(1L, "someone", "")

    @Before
    @After
    fun closeDatabase() {
        TwitterDatabase.getInstance(context).close()
        TwitterDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun filterMatchesTextOrQuoteIgnoringCase() {
        val filter = TweetFilter("Seaside")
        // Matching ignores case and looks at the quote body as well as the body; allows() returns
        // false when the filter matches.
        assertFalse(filter.allows(template.copy(body = "hello from the SEASIDE")))
        assertFalse(filter.allows(template.copy(body = "look", quoteBody = "a seaside town")))
        assertTrue(filter.allows(template.copy(body = "a quiet day at the docks")))
    }

    @Test
    fun savedFiltersLoadAndLeaveMatchingTweetsOutOfTheTimeline() = runBlocking(Dispatchers.IO) {
        TweetFilter.Companion.saveFilters(PreferenceManager.getDefaultSharedPreferences(context),
            arrayListOf(TweetFilter("seaside"), TweetFilter("docks")))
        val filters = AppPreferences(context).filters
        // Filters come back from AppPreferences in the order they were saved.
        assertEquals(listOf("seaside", "docks"), filters.map { it.text })

        val tweets = listOf(
            template.copy(id = 1L, body = "Hello from the seaside!", isRetweet = false, timestamp = 1_000L),
            template.copy(id = 2L, body = "A quiet day at the Docks.", isRetweet = false, timestamp = 2_000L),
            template.copy(id = 3L, body = "Shipping a new build today", isRetweet = false, timestamp = 3_000L))
        val database = TwitterDatabase.getInstance(context)
        database.convertAndInsertFilteredTweets(tweets, filters)
        // Only tweet 3 contains neither "seaside" nor "docks"; "Docks." is left out too, so case
        // is ignored here as well. first() takes the first emission of the observed latest 10.
        assertEquals(listOf(3L), database.timelineDao.observeLatest(10).first().map { it.id })
    }
}
