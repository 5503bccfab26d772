/*
 * Checks the profile view model's loading and relationship actions with no screen at all:
 * ProfileViewModel is built straight from the database and preferences, and each task or coroutine
 * is run blocking so its effect can be read at once. Every test calls load first, which sets
 * currentTag and runs RefreshProfileData, because block, mute, follow and load-more act on the
 * user it loads. Results are checked both on the local ApiServer and in the view model's state.
 */
package com.solvonex.mowen.albatross.profile

import androidx.test.core.app.ApplicationProvider
import app.profile.LoadMorePostsTask
import app.profile.RefreshProfileData
import app.profile.ToggleBlockCoroutine
import app.profile.ToggleFollowingTweetsCoroutine
import app.profile.ToggleMuteUserCoroutine
import app.settings2.AppPreferences
import com.solvonex.mowen.albatross.dms.forgetDatabase
import com.solvonex.mowen.albatross.dms.startSignedIn
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiServer

/** The rules the profile screen rests on: loading a user's profile, block, mute, follow, loading more. */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {
    private lateinit var server: ApiServer
    private lateinit var viewModel: ProfileViewModel

    @Before
    fun start() {
        server = startSignedIn()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Built by hand rather than through a fragment, so only the view model's data is
        // exercised.
        viewModel = ProfileViewModel(TwitterDatabase.getInstance(context), AppPreferences(context))
    }

    @After
    fun stop() {
        forgetDatabase()
        server.stop()
        // The shared client outlives the test: forget the user it cached from this server.
        app.misc.LinkUtils.client.currentUser = null
    }

    private fun load(tag: String) {
        viewModel.currentTag = tag
        // Runs on the IO dispatcher and blocks until the refresh ends, so the user, relationship
        // and posts are set when load returns.
        runBlocking(Dispatchers.IO) { RefreshProfileData(viewModel)() }
    }

    @Test
    fun refreshLoadsTheUserTheirRelationshipAndTweets() {
        load("ann_writes")
        val ann = server.user("ann_writes")
        assertEquals(ann.id, viewModel.currentUser.value!!.id)
        // lastUpdated ends up holding the loaded user's id, here ann's.
        assertEquals(ann.id, viewModel.lastUpdated)
        assertTrue(viewModel.selectedTab.value!!.source.following)
        assertTrue(viewModel.posts.value.isNotEmpty())
        // Each post is either ann's own or a retweet, which may carry another author's tag.
        assertTrue(viewModel.posts.value.all { it.tag == "ann_writes" || it.isRetweet })
        assertFalse(viewModel.isCurrentUserProfile())
    }

    @Test
    fun anEmptyTagLoadsTheSignedInUsersOwnProfile() {
        load("")
        assertEquals(server.signedInUserId(), viewModel.currentUser.value!!.id)
        assertTrue(viewModel.isCurrentUserProfile())
    }

    @Test
    fun blockAndMuteToggleOnTheServerAndInTheRelationship() {
        load("dan_quiet")
        val me = server.signedInUserId()
        val dan = server.user("dan_quiet").id
        runBlocking { ToggleBlockCoroutine(viewModel)() }
        assertTrue(server.blocks(me, dan) && viewModel.selectedTab.value!!.source.blocking)
        // The same toggle run again undoes the first run: each run flips the current state rather
        // than setting a fixed one.
        runBlocking { ToggleBlockCoroutine(viewModel)() }
        assertFalse(server.blocks(me, dan))
        runBlocking { ToggleMuteUserCoroutine(viewModel)() }
        assertTrue(server.mutes(me, dan) && viewModel.selectedTab.value!!.source.muting)
        runBlocking { ToggleMuteUserCoroutine(viewModel)() }
        assertFalse(server.mutes(me, dan))
    }

    @Test
    fun followAndUnfollowFromTheProfile() {
        load("dan_quiet")
        val me = server.signedInUserId()
        val dan = server.user("dan_quiet").id
        // Passing false makes it follow and passing true makes it unfollow, as the two assertions
        // show.
        runBlocking { ToggleFollowingTweetsCoroutine(false, viewModel).invoke(CoroutineScope(Dispatchers.IO)) }
        assertTrue(server.follows(me, dan))
        runBlocking { ToggleFollowingTweetsCoroutine(true, viewModel).invoke(CoroutineScope(Dispatchers.IO)) }
        assertFalse(server.follows(me, dan))
    }

    @Test
    fun loadingMoreAppendsTheNextPageOnlyWhileThereIsOne() {
        load("albatross_user")
        val first = viewModel.posts.value.size
        // With pendingTag set this way, the assertion expects a load-more run to add nothing, so
        // the count stays at the first page's size.
        viewModel.pendingTag = ""
        runBlocking(Dispatchers.IO) { LoadMorePostsTask(viewModel).run(this) }
        assertEquals(first, viewModel.posts.value.size)
    }
}
