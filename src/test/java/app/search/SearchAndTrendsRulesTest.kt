/*
 * Checks the view models behind search and trends, with no screen involved. Each test installs a
 * TwitterSession for the server's signed-in user, resets the shared client, and then drives a view
 * model and polls its LiveData through await. await idles the main looper between reads, so work
 * queued there can deliver values. After each test, every session is cleared and the client
 * dropped again.
 */
package app.search

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.misc.LinkUtils
import app.settings2.AppPreferences
import app.trends.TrendsViewModel
import app.trends.fetchTrendLocations
import app.trends.loadTrends
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.search.Search
import com.solvonex.mowen.albatross.search.SearchViewModel
import com.solvonex.mowen.albatross.trends.Trend
import com.solvonex.mowen.albatross.trends.TrendyTweetsViewModel
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.api.ApiServer

/** The rules the search and trends screens rest on, against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchAndTrendsRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: ApiServer

    @Before
    fun signIn() {
        server = ApiServer().start()
        val userId = server.signedInUserId()
        // The session carries the server's token for that user and the user's screen name.
        TwitterCore.getInstance().sessionManager.setActiveSession(
            TwitterSession(TwitterAuthToken(server.tokenFor(userId), ""), userId, server.user(userId).screenName)
        )
        // Runs after setActiveSession: the shared client is dropped and the account switched once
        // the new session is in place.
        AlbatrossClient.instance = null
        LinkUtils.INSTANCE.switchAccount()
    }

    @After
    fun stopServer() {
        server.stop()
        // Later tests sign in through the login screen: leave no session behind.
        TwitterCore.getInstance().sessionManager.apply { sessionMap.keys.toList().forEach(::clearSession); clearActiveSession() }
        AlbatrossClient.instance = null
    }

    /**
     * Idles the main looper and reads every 20 ms, for up to 20 s, and returns the first non-null
     * value. On timeout it fails the test with an AssertionError.
     */
    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result in time")
    }

    private fun search(filter: String, query: String): Search {
        // commit writes the filter synchronously, so it is stored before the view model is built
        // from AppPreferences. Each call builds a new view model.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("searchFilter", filter).commit()
        val viewModel = SearchViewModel.Factory(AppPreferences(context)).create(SearchViewModel::class.java)
        viewModel.search(query)
        return await { viewModel.searchResults.value }
    }

    @Test
    fun searchFindsUsersAndTweetsAndTheFilterNarrowsThem() {
        // With an empty filter, ann yields exactly one user, ann_writes. The tweets include a
        // reply mentioning ann_writes and at least one retweet.
        val all = search("", "ann")
        assertEquals(listOf("ann_writes"), all.users.map { it.screenName })
        assertTrue(all.tweets.map { it.body }.contains("@ann_writes How do they manage that?"))
        assertTrue(all.tweets.any { it.isRetweet })
        // A filter starting 0:: whose last field is false still returns tweets, but none of them
        // are retweets.
        assertTrue(search("0::true::true::false", "ann").let { it.tweets.isNotEmpty() && it.tweets.none { t -> t.isRetweet } })

        // Users only, then tweets only without verified authors (ann_writes is verified).
        assertEquals(listOf("ann_writes") to 0, search("1::true::true::true", "ann").let { it.users.map { u -> u.screenName } to it.tweets.size })
        val tweetsOnly = search("2::false::true::true", "albatross")
        // Under a filter starting 2::, tweets come back and users do not.
        assertTrue(tweetsOnly.users.isEmpty() && tweetsOnly.tweets.isNotEmpty())
        assertTrue(tweetsOnly.tweets.none { it.verified })
    }

    @Test
    fun trendsFollowTheRegionAndTheSortOrder() {
        // Builds a view model with the given sort name and sets the region id. It then runs
        // loadTrends to completion and maps the result to trend names.
        fun trends(sort: String, woeid: Int) = TrendsViewModel(sort).let { viewModel ->
            viewModel.woeid = woeid
            runBlocking { loadTrends(viewModel) }
            await { viewModel.trendsLiveData.value }.map { it.trend }
        }
        assertEquals(listOf("#albatross", "Seabirds", "#sunset"), trends("Default", 1))
        // Least Tweets reverses region 1's Default order, and region 44418 has its own set of two
        // trends.
        assertEquals(listOf("#sunset", "Seabirds", "#albatross"), trends("Least Tweets", 1))
        assertEquals(listOf("#thames", "Docks"), trends("Most Tweets", 44418))
    }

    @Test
    fun locationsAreSortedByPlace() {
        val viewModel = TrendsViewModel("Default")
        runBlocking { fetchTrendLocations(viewModel) }
        // Only the loc ids are compared, in the order the list holds them.
        assertEquals(listOf(1, 44418, 23424975), await { viewModel.locationsLiveData.value }.map { it.loc })
    }

    @Test
    fun aTrendsTweetsAreTheServersSearchResultsForIt() {
        val viewModel = TrendyTweetsViewModel(AppPreferences(context))
        // searchTerm holds the tag with the # percent-encoded as %23.
        val trend = Trend().apply { trend = "#albatross"; searchTerm = "%23albatross" }
        viewModel.launchTrendLoader(trend)
        // takeIf returns null for an empty list, so await keeps polling until tweets arrive.
        val tweets = await { viewModel.trendList.value.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Hello from the seaside! #albatross"), tweets.map { it.body })
    }
}
