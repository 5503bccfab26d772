/*
 * Loads a page of the user's timeline through the client and drops tweets that match any profile
 * tab text. The remaining tweets are published as the view model's posts, and the page token is
 * remembered for the next load.
 */
package app.profile

import app.misc.client
import com.solvonex.mowen.albatross.profile.ProfileViewModel
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlinx.coroutines.CoroutineScope

class ToggleRetweetsCoroutine(val viewModel: ProfileViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val update = client.getUserTimeline2(scope, viewModel.lastUpdated, viewModel.preferences)
        val tweetList = mutableListOf<Tweet>()
        update.tweets.forEach { item ->
            // Keep only tweets that match none of the filters
            if (viewModel.filters.value.isEmpty() || viewModel.profileTabs.value.none { item.body.contains(it.text) })
                tweetList.add(item)
        }
        viewModel.posts.value = tweetList
        // posts is replaced even when nothing was kept. pendingTag moves on only when the page
        // kept at least one tweet.
        if (tweetList.isNotEmpty())
            viewModel.pendingTag = update.pageToken
    }
}
