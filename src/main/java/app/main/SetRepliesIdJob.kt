/*
 * Fetches one tweet by id into the given view model's tweetsFlow as a one-item list, unless
 * offline.
 */
package app.main

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.Albatross

internal suspend fun MainViewModel.setRepliesIdJob(repliesId: Long, repliesFlow: MainViewModel) {
    if (Albatross.offlineMode) {
        return
    }
    LinkUtils.client.getTweet(
        tweetId = repliesId
    )?.let { listOf(it) }?.also {
        repliesFlow.tweetsFlow.value = it
    }
}
