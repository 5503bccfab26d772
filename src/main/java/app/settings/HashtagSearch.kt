/*
 * Suggests hashtag completions: searches tweets for the query, gathers each distinct
 * space-separated word containing the query minus its first character, and hands them to the
 * callback on the main thread.
 */
package app.settings

import app.misc.LinkUtils
import app.settings2.AppPreferences
import java.net.URLEncoder
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchHashtags(search: String, preferences: AppPreferences, limit: Int, callback: (List<String>) -> Unit) {
    val trimmed = search.substring(1)
    // A null search result returns early without ever calling the callback.
    val tweets = LinkUtils.client.searchTweets(URLEncoder.encode(search, "UTF-8"), limit) ?: return

    val possibilities = HashSet<String>()

    tweets.filter { it.body.contains(trimmed) }.forEach { tweet ->
        tweet.body.split(' ')
                .filter { it.contains(trimmed) }
                .forEach { possibilities.add(it) }
    }

    withContext(Dispatchers.Main) {
        callback(possibilities.toList())
    }
}
