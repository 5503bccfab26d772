/*
 * Appends the next page of list posts after the current ones, using and then replacing the stored
 * page token, and assigns a new list object.
 */
package albatross.twitterlists

import kotlinx.coroutines.CoroutineScope
import app.misc.LinkUtils

internal suspend fun TwitterListsViewModel.updateListPosts(scope: CoroutineScope) {
    val tweets = ArrayList(posts.value.orEmpty())
    val timeline = LinkUtils.client.getListPosts2(scope, listId, pageToken, preferences)
    pageToken = timeline.pageToken
    tweets.addAll(timeline.tweets)
    posts.value = tweets
}
