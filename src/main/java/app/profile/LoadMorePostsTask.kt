/*
 * Fetches more of the profile user's timeline for the pending tag, drops tweets whose body
 * contains any filter text, and appends the rest to the view model's posts. Nothing happens when
 * the pending tag is empty.
 */
package app.profile

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.profile.ProfileViewModel
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlinx.coroutines.CoroutineScope

/**
 * Class to load more posts for this user.
 */
class LoadMorePostsTask(private val viewModel: ProfileViewModel) {
    suspend fun run(coroutineScope: CoroutineScope) {
        if (viewModel.pendingTag.length > 0) {
            val result = LinkUtils.client.getUserTimeline2(
                scope = coroutineScope,
                user = viewModel.lastUpdated,
                preferences = viewModel.preferences,
                tag = viewModel.pendingTag
            ).tweets
            val filteredList = ArrayList<Tweet>()
            result.forEach { tweet ->
                var test = true
                // Filters apply only when profileTabs is non-empty, and matching is case-sensitive
                // because ignoreCase is false.
                if(viewModel.profileTabs.value.isNotEmpty()) {
                    viewModel.filters.value.forEach { tab ->
                        val tabText = tab.text
                        if (tweet.body.contains(tabText, false)) {
                            test = false
                            // This leaves only this filter's lambda, so later filters still run,
                            // but test stays false.
                            return@forEach
                        }
                    }
                }
                if (test) {
                    filteredList.add(tweet)
                }
            }
            val newList = ArrayList(viewModel.posts.value)
            newList.addAll(filteredList)

            viewModel.posts.value = newList
        }
    }
}
