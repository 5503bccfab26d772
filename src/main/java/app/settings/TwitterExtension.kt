/*
 * Wraps the shared client for follower, following and combined user/tweet searches, turning null
 * responses into empty lists. The combined search runs the user and tweet requests concurrently on
 * the default dispatcher and calls onResult once, on the main thread, after both have finished.
 */
package app.settings

import app.misc.LinkUtils
import app.settings2.AppPreferences
import com.solvonex.mowen.albatross.search.Filter
import com.solvonex.mowen.albatross.tweet.Tweet
import com.twitter.sdk.android.core.models.User
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun getUsersFollowers(id: Long): List<User> {
    return LinkUtils.client.getFollowers(id) ?: emptyList()
}

suspend fun getUsersFollowing(id: Long): List<User> {
    return LinkUtils.client.getFollowing(id) ?: emptyList()
}

suspend fun searchTwitter(count: Int,
                          filter: Filter,
                          preferences: AppPreferences,
                          search: String,
                          onResult: (users: List<User>, tweets: List<Tweet>) -> Unit) {

    withContext(Dispatchers.Default) {
        val userReturn = async {
            // A content value of 2 skips the user search, and a value of 1 skips the tweet search
            // below.
            if (filter.content == 2) {
                return@async null
            }

            return@async LinkUtils.client.searchUser(URLEncoder.encode(search, "UTF-8"), count, false)
        }
        val tweetReturn = async {
            if (filter.content == 1) {
                return@async null
            }

            // The tweet search ignores count and always asks for 100. Each disabled filter option
            // removes the matching tweets, and with verified off, only unverified tweets remain.
            return@async LinkUtils.client.searchTweets(URLEncoder.encode(search, "UTF-8"), 100)?.filter{
                var wantedTweet = true
                if (!filter.verified) {
                    wantedTweet = !it.verified
                }

                if (!filter.media && it.media.isNotEmpty()) {
                    wantedTweet = false
                }

                if (!filter.retweets && it.isRetweet) {
                    wantedTweet = false
                }

                wantedTweet
            }
        }

        withContext(Dispatchers.Main) {
            // Skipped or null results reach onResult as empty lists.
            onResult(userReturn.await() ?: emptyList(), tweetReturn.await() ?: emptyList())
        }
    }
}
