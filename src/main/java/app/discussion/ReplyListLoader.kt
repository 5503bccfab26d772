/*
 * Toggles the selected tweet and a template entry at the head of the newest replayed reply list,
 * then re-emits that edited copy.
 */
package app.discussion

import com.solvonex.mowen.albatross.discussion.ReplyViewModel
import com.solvonex.mowen.albatross.tweet.Tweet

internal suspend fun ReplyViewModel.ReplyListLoader(removeSelf: Boolean) {
    // At least one replayed value must exist, because index 0 is read directly. A null first entry
    // makes the call do nothing.
    replyEvents.replayCache[0]?.toMutableList()?.also { tweets ->
        if (removeSelf) {
            val tweetId = selectedTweet.value

            tweets.remove(tweetId)
            tweets.removeIf { it.id == -40L }
        } else {
            // When no tweet is selected, nothing is added, but the unchanged copy is still
            // emitted.
            selectedTweet.value?.let {
                tweets.add(0, it)
                tweets.add(1, Tweet.Companion.createTemplate(-40))
            }
        }

        replyEvents.emit(tweets)
    }
}
