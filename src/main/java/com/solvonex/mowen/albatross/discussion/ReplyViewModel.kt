/*
 * Builds the reply thread shown for a tweet and pushes each stage of it into a MutableSharedFlow
 * of tweet lists. buildReplyList is the entry point: it picks the V1 search path or the single V2
 * conversation fetch, based on a preference and the tweet's reply count. Both paths can prepend
 * the ancestor chain from buildUpperReplyList, drop replies whose author is blocked, and sort by
 * the "repliesSort" preference. Negative-id templates from Tweet.createTemplate are placed between
 * sections, and the ViewModel exposes replyEvents as the flow to pass in.
 */
package com.solvonex.mowen.albatross.discussion

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import sorting.LikesComparator
import sorting.RepliesComparator
import sorting.RetweetsComparator
import app.misc.LinkUtils
import app.settings2.AppPreferences
import app.ui2.ViewModelBase
import com.google.firebase.perf.metrics.Trace
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.client.FetchV1Replies
import com.solvonex.mowen.albatross.client.FetchV2Replies
import com.solvonex.mowen.albatross.tweet.Tweet
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class ReplyViewModel(val preferenceStore: AppPreferences) : ViewModelBase() {

    /**
     * Ignores modelClass and always builds a ReplyViewModel with fresh AppPreferences, so the
     * unchecked cast holds only when a ReplyViewModel is requested.
     */
    class ReplyViewModelFactory(val context: Context) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ReplyViewModel(AppPreferences(context)) as T
        }
    }


    /**
     * replay = 1 hands the latest list to collectors that subscribe late, and DROP_OLDEST keeps
     * emit from suspending when collectors lag.
     */
    val replyEvents = MutableSharedFlow<List<Tweet>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val selectedTweet = MutableStateFlow<Tweet?>(null)
    var lastLoadedId: Long = 0
    var initialized = false



    var blockedList = listOf<User>()


    companion object {

        // Returns false when the blocked list is null or empty, or when the author's tag cannot be
        // resolved to a user; otherwise it checks the resolved user's id against
        // Albatross.blockedUsers.
        suspend fun isUserBlocked(tweet: Tweet) : Boolean {
            val blockedListId = Albatross.blockedUsers
            if (blockedListId.isNullOrEmpty()) {
                return false
            }
            val user = LinkUtils.client.getUserByUsername(tweet.tag) ?: return false
            return blockedListId.contains(user.id)
        }

        // Produces the ancestors oldest first, with templates between them, and then the tweet
        // itself. Example: C replies to B, which replies to root A; the result is A, template(-1),
        // B, template(-4), C, because the last template id is -(2 + 2).
        suspend fun buildUpperReplyList(tweet: Tweet): MutableList<Tweet>
        {
            // Follows sessionSuffix parent links until it reaches 0 or getTweet returns null, then
            // reverses the chain so the root comes first.
            suspend fun buildReplyChain(tweetId: Long?, chain: ArrayList<Tweet>)
            {
                var parentId = tweetId ?: 0L

                while(parentId != 0L)
                {
                    val tweet = LinkUtils.client.getTweet(parentId) ?: break
                    parentId = tweet.sessionSuffix
                    chain.add(tweet)
                }
                chain.reverse()
                return
            }

            val upperReplyList: MutableList<Tweet> = ArrayList()
            val chain = ArrayList<Tweet>()
            val parentId = tweet.sessionSuffix
            buildReplyChain(parentId, chain)

            if(chain.isNotEmpty())
            {
                for (i in 0 until chain.size)
                {
                    if (i != 0) {
                        val tpl = Tweet.createTemplate(-1)
                        upperReplyList.add(tpl)
                    }
                    val crx = chain[i]
                    upperReplyList.add(crx)
                }
                // For a chain of 3 ancestors this template gets id -5.
                val tpl = Tweet.createTemplate(-1L * (chain.size + 2))
                upperReplyList.add(tpl)
            }
            upperReplyList.add(tweet)
            return upperReplyList
        }

        // Pages through V1 search results for tweets addressed to the author and keeps only direct
        // replies to this tweet. After each non-empty batch it emits the growing list, and it ends
        // by appending the -120 end-of-list template.
        suspend fun buildV1ReplyList(
            tweet: Tweet, includeUpperReplies: Boolean,
            preferences: AppPreferences,
            replyFlow: MutableSharedFlow<List<Tweet>>
        )
        {
            Log.i("ReplyViewModel", "Building reply list using V1 API")

            val client = LinkUtils.client
            //Get v1 replies
            val devmode = preferences.getPreferences()
            // A missing or non-numeric "replyCount" falls back to 3.
            val repliesToFetch = devmode.getString("replyCount", "3")?.toIntOrNull() ?: 3

            // Sets how many empty batches end the loop. Example: "5" gives 2, while 3 or any value
            // above 10 gives 1.
            val emptyCountCutoff: Int = when (repliesToFetch) {
                in 1..3 -> 1
                in 4..6 -> 2
                in 7..10 -> 3
                else -> 1
            }



            val replies: MutableList<Tweet> = if (includeUpperReplies) {
                buildUpperReplyList(tweet)
            } else {
                ArrayList()
            }

            // For a retweet, replies are matched against the original tweet's id and author.
            val id = if (tweet.isRetweet) tweet.originalId else tweet.id
            var sinceId : Long? = null
            var emptyCount = 0
            var counter = 0

            // The loop also ends once 100 replies have been added, because counter only grows by
            // the size of each emitted batch.
            while (emptyCount < emptyCountCutoff && counter < (20 * 5))
            {
                val tag = if (tweet.isRetweet) tweet.originalTag else tweet.tag
                val query = "to:$tag"

                val fetchV1 = withContext(client.defaultDispatcher) {
                    FetchV1Replies(client, query, null, sinceId, 100, "extended", null).fetch()
                }

                val pending = fetchV1 ?: emptyList()

                val localReplies = ArrayList<Tweet>()
                for (crx in pending) {
                    // Search results include every tweet addressed to the author, so only those
                    // whose sessionSuffix equals this tweet's id are kept.
                    if (crx.sessionSuffix != id) continue;
                    if (isUserBlocked(crx)) continue
                    localReplies.add(crx)
                }

                val newReplies = ArrayList<Tweet>()
                for (reply in localReplies) {
                    // Deduplication relies on Tweet equality against everything already in
                    // replies, including the upper chain.
                    if (!replies.contains(reply)) {
                        newReplies.add(reply)
                    }
                }

                val sortOrder = preferences.getPreferences().getString("repliesSort", "Default") ?: "Default"

                val emitReplies = when (sortOrder) {
                    "Likes" -> newReplies.sortedWith(LikesComparator())
                    "Retweets" -> newReplies.sortedWith(RetweetsComparator())
                    "Replies" -> newReplies.sortedWith(RepliesComparator())
                    else -> newReplies
                }
                if (emitReplies.isNotEmpty()) {
                    // counter stays 0 until the first non-empty batch, so the -40 template is
                    // inserted only once, right before the first replies.
                    if(counter == 0 && includeUpperReplies) {
                        val tx = Tweet.createTemplate(-40)
                        replies.add(tx)
                    }
                    replies.addAll(emitReplies)

                    // During this period we emit the replies
                    replyFlow.emit(replies)

                    // With V2 enabled, the batch's ids are hydrated and the matching entries in
                    // replies are swapped in place. Tweets missing from the hydrated result keep
                    // their V1 version, and the list is emitted a second time.
                    if (preferences.isUseV2Api()) {
                        // here we request details on the tweets and then replace
                        val tids: List<Long> = ArrayList<Long>(emitReplies.map { it.id })
                        val tweets: MutableList<Tweet> = client.hydrateTweets(tids)
                        replies.replaceAll { t ->
                            tweets.firstOrNull { it.id == t.id } ?: t
                        }

                        replyFlow.emit(replies)
                    }
                }
                else
                {
                    emptyCount++
                }

                counter += emitReplies.size

                // When a fetch returns nothing, sinceId becomes null and the next request runs
                // without it.
                sinceId = pending.lastOrNull()?.id
            }

            //now we emit a new template to indicate end of list
            val tx = Tweet.createTemplate(-120)
            replies.add(tx)
            replyFlow.emit(replies)
            return
        }

        // Makes one V2 conversation fetch of up to 100 tweets, keyed by conversationId, and emits
        // once at the end. The Firebase trace measures that whole span.
        suspend fun buildV2ReplyList(
            tweet: Tweet,
            includeUpperReplies: Boolean,
            sortOrder: String,
            replyFlow: MutableSharedFlow<List<Tweet>>,
        )
        {
            Log.i("ReplyViewModel", "Building reply list using V2 API")
            val client = LinkUtils.client
            val buildReplyListTrace = Trace.create("buildReplyList")

            buildReplyListTrace.start()
            val replies: MutableList<Tweet> = if (includeUpperReplies) {
                buildUpperReplyList(tweet)
            } else {
                ArrayList()
            }

            val v2Replies = ArrayList<Tweet>()
            var emptyCount = 0

            // A tweet reporting no replies skips the fetch, so only the upper chain, or an empty
            // list, is emitted.
            if (tweet.getReplyCount() > 0) {

                val id = if (tweet.isRetweet) tweet.originalId else tweet.id
                val result = withContext(client.defaultDispatcher) {
                    FetchV2Replies(client, -1L, tweet.conversationId, 100, null).fetch()
                }

                val localReplies = ArrayList<Tweet>()
                for (crx in result) {
                    if (crx.sessionSuffix != id) continue
                    if (isUserBlocked(crx)) continue
                    localReplies.add(crx)
                }

                val newReplies = ArrayList<Tweet>()
                for (reply in localReplies) {
                    // v2Replies is empty at this point, so every filtered reply passes this check.
                    if (!v2Replies.contains(reply)) {
                        newReplies.add(reply)
                    }
                }

                if (newReplies.isNotEmpty()) {
                    v2Replies.addAll(newReplies)
                } else {
                    emptyCount++
                }

                // An unrecognized sort keeps the server order, and lists of one item skip the
                // comparator.
                when (sortOrder) {
                    "Replies" -> {
                        if (v2Replies.size > 1) {
                            v2Replies.sortWith(RepliesComparator())
                        }
                    }

                    "Retweets" -> {
                        if (v2Replies.size > 1) {
                            v2Replies.sortWith(RetweetsComparator())
                        }
                    }

                    "Likes" -> {
                        if (v2Replies.size > 1) {
                            v2Replies.sortWith(LikesComparator())
                        }
                    }
                }


            }

            // The separator and the -120 end template are added only when replies were found.
            if (v2Replies.isNotEmpty()) {
                if (includeUpperReplies) {
                    val tx = Tweet.createTemplate(-40)
                    replies.add(tx)
                }
                replies.addAll(v2Replies)

                //now we emit a new template to indicate end of list
                val tx = Tweet.createTemplate(-120)
                replies.add(tx)
            }
            buildReplyListTrace.stop()
            replyFlow.emit(replies)
        }


        // Routes the request: V1 when the V2 preference is off, the upper chain alone for zero
        // replies, V2 for 1 to 50 replies, and V1 otherwise. For example, a count of 51 goes to
        // V1.
        suspend fun buildReplyList(
            tweet: Tweet, includeUpperReplies: Boolean,
            preferences: AppPreferences,
            replyFlow: MutableSharedFlow<List<Tweet>>
            )
        {

            if(preferences.isUseV2Api() == false)
            {
                buildV1ReplyList(tweet, includeUpperReplies, preferences, replyFlow)
                return
            }

            val replyCount = tweet.getReplyCount()

            // Without replies only the upper reply chain is emitted
            if (replyCount == 0)
            {
                // With no replies and no upper chain requested, nothing is emitted and collectors
                // keep their previous list.
                if(!includeUpperReplies)
                {
                    return
                }
                val replies: MutableList<Tweet> = buildUpperReplyList(tweet)
                replyFlow.emit(replies)
                return
            }

            if(replyCount in 1..<51)
            {
                val sort = preferences.getPreferences().getString("repliesSort", "Default") ?: "Default"
                return buildV2ReplyList(tweet, includeUpperReplies, sort, replyFlow)
            }
            else
            {
                return buildV1ReplyList(tweet, includeUpperReplies, preferences,  replyFlow)
            }
        }
    }

}
