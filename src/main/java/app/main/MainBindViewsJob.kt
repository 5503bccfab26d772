/*
 * Feeds each tweet list that the view model emits into the adapter until cancelled.
 */
package app.main

import app.discussion.TweetsAdapter
import com.solvonex.mowen.albatross.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MainActivity.bindViewsJob(adapter: TweetsAdapter) {
    viewModel.tweetsFlow.collectLatest {
        adapter.updateTweets(tweets = it)
    }
}
