package albatross.twitterlists

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.twitterlists.TwitterList

/**
 * Suspending function to get the lists of the client's user
 *
 * @return the user's [TwitterList]s
 */
suspend fun FetchListsCoroutine(): List<TwitterList>? {
    // Fetches for the client's own userId, and a null result is returned unchanged.
    return with(LinkUtils.client) { this.getUserTweets(this.userId) }
}
