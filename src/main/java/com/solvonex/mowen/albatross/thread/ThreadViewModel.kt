/*
 * Holds a preferences provider for thread screens, created by its factory from the activity, and
 * offers two suspend helpers that add tweets to a list the caller passes in. One follows reply
 * links forward through a user's timeline; the other walks backward from a status one fetched
 * tweet at a time.
 */
package com.solvonex.mowen.albatross.thread

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.misc.LinkUtils
import app.ui2.BaseActivity
import com.solvonex.mowen.albatross.tweet.Tweet
import settings.PreferencesProvider
import app.ui2.ViewModelBase

class ThreadViewModel(val repository: PreferencesProvider): ViewModelBase() {
    class ThreadViewModelFactory(private val context: BaseActivity): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ThreadViewModel(context.getPreferencesProvider()) as T
        }
    }

    companion object {
        suspend fun collectTweetsFromTimeline(viewModel: ThreadViewModel, userId: Long, sinceId: Long?, tweets: ArrayList<Tweet>) {
            var nextId = sinceId ?: 0L
            var allFound = true
            val timeline = LinkUtils.client.getUserTimeline(viewModel.viewModelScope,
                userId,
                viewModel.repository)

            // Follow the chain of replies through the timeline, starting at sinceId
            val allTimelineTweets = timeline.tweets
            while(allFound) {
                // Each pass takes the first timeline tweet that replies to nextId. For example,
                // starting at 10, a tweet 11 replying to 10 is added, then the search looks for a
                // reply to 11, and so on until none matches.
                val nextTweetInTimeline = allTimelineTweets.find { it.inReplyToStatusId == nextId }
                if(nextTweetInTimeline != null) {
                    tweets.add(nextTweetInTimeline)
                    nextId = nextTweetInTimeline.id
                } else {
                    allFound = false
                }
            }
        }

        suspend fun collectAncestorTweets(viewModel: ThreadViewModel, statusId: Long?, tweets: ArrayList<Tweet>) {
            var nextId = statusId ?: 0L
            // A null statusId becomes 0, so the loop is skipped and only the reverse below runs.
            while (nextId != 0L) {
                val tweet = LinkUtils.client.getTweet(nextId)
                if (tweet != null) {
                    tweets.add(tweet)
                    nextId = tweet.inReplyToStatusId
                } else {
                    break
                }
            }
            // Tweets are gathered newest to oldest along reply links, so reversing puts the root
            // first; any items already in the list are reversed too.
            tweets.reverse()
        }
    }

}
