package app.main

import app.ui2.BaseActivity
import com.solvonex.mowen.albatross.discussion.ReplyViewModel
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Builds a tweet's discussion (chain, tweet, replies) for the home screen's reply pane, as the tweet screen does. */
object ReplyProvider {
    suspend fun replies(context: BaseActivity, tweet: Tweet): List<Tweet> {
        val flow = MutableSharedFlow<List<Tweet>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        // As the tweet screen loads it: with the V2 API on, the hydrated tweet carries the reply count the list is built from.
        val shown = (if (context.settings.isUseV2Api) app.misc.LinkUtils.client.hydrateTweets(listOf(tweet.id)).firstOrNull() else null) ?: tweet
        ReplyViewModel.buildReplyList(shown, true, context.settings, flow)
        return flow.replayCache.lastOrNull() ?: listOf(shown)
    }
}
