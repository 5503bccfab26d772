/*
 * Loads the data behind a reply screen. It caches blocked-user ids once, fetches the tweet with id
 * lastLoadedId and publishes it as selectedTweet. On non-tablet layouts it then resolves the users
 * named by the tweet's tag and replyChain into blockedList. The reply list is built only the first
 * time, guarded by the initialized flag.
 */
package com.solvonex.mowen.albatross.discussion

import com.solvonex.mowen.albatross.Albatross
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import app.misc.LinkUtils

class ReplyListLoader(private val replyViewModel: ReplyViewModel, private val refreshing: Boolean) {
    suspend fun load(scope: CoroutineScope) {
        val client = LinkUtils.client

        // Ids are fetched only while the shared cache is null, so a null result leaves it null and
        // the next load tries again.
        if (Albatross.blockedUsers == null) {
            val blockedUsers = withContext(client.defaultDispatcher) {
                client.getBlockedUsers(1000)
            }
            Albatross.blockedUsers = blockedUsers?.map { it.id }
        }


        // With the V2 setting on, hydrateTweets is tried first, and getTweet is the fallback when
        // that yields nothing.
        val tweet = (if (replyViewModel.preferenceStore.isUseV2Api()) client.hydrateTweets(listOf(replyViewModel.lastLoadedId)).firstOrNull() else null) ?: client.getTweet(replyViewModel.lastLoadedId)
        if (tweet == null) {
            // An empty list is emitted when the tweet cannot be loaded.
            replyViewModel.replyEvents.emit(listOf())
            return
        }

        replyViewModel.selectedTweet.value = tweet

        if (!Albatross.tablet) {
            // The tweet is emitted alone only when refreshing a model that is not yet initialized.
            if (refreshing && !replyViewModel.initialized) {
                replyViewModel.replyEvents.emit(listOf(tweet))
            }

            val tweetRef = replyViewModel.selectedTweet.value

            if (tweetRef != null) {
                val chain = tweetRef.replyChain
                if (chain.isBlank()) {
                    // Without a user the reply list is not built
                    val user = client.getUserByUsername(tweetRef.tag) ?: return
                    replyViewModel.blockedList = listOf(user)
                } else {
                    val jobs = mutableListOf<Deferred<User?>>()
                    jobs.add(scope.async { client.getUserByUsername(tweetRef.tag) })
                    // Each space-separated entry loses its first character before lookup, so "xa
                    // yb" gives "a" and "b". The lookups run concurrently in scope.
                    jobs.addAll(chain.split(' ').map { it.substring(1) }
                        .map { scope.async { client.getUserByUsername(it) } })

                    // Users that were not found are dropped.
                    replyViewModel.blockedList = jobs.awaitAll().filterNotNull()
                }
            }
        }

        if (!replyViewModel.initialized) {
            // The flag is set before building, so later loads skip the build.
            replyViewModel.initialized = true
            ReplyViewModel.buildReplyList(
                tweet,
                refreshing,
                replyViewModel.preferenceStore,
                replyViewModel.replyEvents
            )
        }
    }
}
