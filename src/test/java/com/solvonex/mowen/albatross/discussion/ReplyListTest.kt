/*
 * Loads the reply list of ann's seeded thread through ReplyListLoader and checks the authors in
 * order. signIn installs a session for the server's signed-in user, resets the shared client, and
 * adds replies from cat and dan under the root. Cat is then blocked, and dan's reply is given two
 * likes. It builds a ReplyViewModel pointed at the root. Each test sets repliesSort, and once
 * useV2API, in the view model's preferences. It then runs the loader to completion and reads the
 * last list emitted to replyEvents.
 */
package com.solvonex.mowen.albatross.discussion

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiServer

/** The tweet screen's reply list: the chain above, the replies below sorted as set, blocked users' replies left out. */
@RunWith(RobolectricTestRunner::class)
class ReplyListTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: ApiServer
    private lateinit var viewModel: ReplyViewModel
    private var rootId = 0L

    @Before
    fun signIn() {
        server = ApiServer().start()
        val userId = server.signedInUserId()
        TwitterCore.getInstance().sessionManager.setActiveSession(
            TwitterSession(TwitterAuthToken(server.tokenFor(userId), ""), userId, server.user(userId).screenName)
        )
        AlbatrossClient.instance = null
        LinkUtils.INSTANCE.switchAccount()
        Albatross.blockedUsers = null
        // ann's thread: ben's seeded reply, and replies from cat (blocked) and dan (liked twice).
        rootId = server.tweets().first { it.text.startsWith("Albatrosses can glide") }.id
        server.addTweet(server.user("cat_photos").id, "@ann_writes Lovely birds", rootId)
        val dan = server.addTweet(server.user("dan_quiet").id, "@ann_writes Seen one at sea", rootId)
        server.user("ann_writes").likes.add(dan.id)
        server.user("ben_codes").likes.add(dan.id)
        server.user(userId).blocking.add(server.user("cat_photos").id)
        viewModel = ReplyViewModel.ReplyViewModelFactory(context).create(ReplyViewModel::class.java)
        // The tweet whose thread the loader loads.
        viewModel.lastLoadedId = rootId
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Runs one load to completion and takes the latest emitted list. Entries with id 0 or below
     * and the root itself are dropped, leaving the replies, mapped to their authors' tags.
     */
    private fun replyAuthors(): List<String> {
        runBlocking { ReplyListLoader(viewModel, true).load(this) }
        return viewModel.replyEvents.replayCache.last().filter { it.id > 0 && it.id != rootId }.map { it.tag }
    }

    @Test
    fun v2RepliesSortedByLikesWithoutBlockedUsers() {
        viewModel.preferenceStore.getPreferences().edit().putString("repliesSort", "Likes").commit()
        // Under Likes, dan's reply with two likes comes before ben's seeded reply. Cat's reply is
        // absent because cat is blocked.
        assertEquals(listOf("dan_quiet", "ben_codes"), replyAuthors())
    }

    @Test
    fun v1RepliesLeaveBlockedUsersOut() {
        viewModel.preferenceStore.getPreferences().edit().putBoolean("useV2API", false).putString("repliesSort", "Likes").commit()
        // The same order and the same exclusion hold with useV2API set to false.
        assertEquals(listOf("dan_quiet", "ben_codes"), replyAuthors())
    }

    @Test
    fun repliesSortedByRetweets() {
        val ben = server.tweetWithText("How do they manage that?")
        // ann and dan each retweet ben's reply as themselves through asUser. That gives it two
        // retweets, so it comes first under Retweets.
        for (user in listOf("ann_writes", "dan_quiet")) com.solvonex.mowen.albatross.dms.asUser(server, server.user(user).id) { it.retweet(ben.id) }
        assertEquals(2, server.retweetCount(ben.id))
        viewModel.preferenceStore.getPreferences().edit().putString("repliesSort", "Retweets").commit()
        assertEquals(listOf("ben_codes", "dan_quiet"), replyAuthors())
    }

    @Test
    fun repliesSortedByTheirReplies() {
        val dan = server.tweetWithText("Seen one at sea")
        // Two replies to dan's reply put it first under Replies.
        repeat(2) { server.addTweet(server.user("ben_codes").id, "@dan_quiet Where?", dan.id) }
        viewModel.preferenceStore.getPreferences().edit().putString("repliesSort", "Replies").commit()
        assertEquals(listOf("dan_quiet", "ben_codes"), replyAuthors())
    }

    @Test
    fun aReplyShowsTheChainAboveIt() {
        // The seeded reply is loaded as the thread's tweet. The first three entries are the root,
        // then the tweet it replies to, then the reply itself.
        val reply = server.tweetWithText("Dynamic soaring")
        viewModel.lastLoadedId = reply.id
        runBlocking { ReplyListLoader(viewModel, true).load(this) }
        val shown = viewModel.replyEvents.replayCache.last().filter { it.id > 0 }.map { it.id }
        assertEquals(listOf(rootId, reply.inReplyToTweetId, reply.id), shown.take(3))
    }
}
