package app.thread

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.thread.ThreadViewModel
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the tweet [tweetId], collects the other tweets of its thread, and passes the tweet to
 * [callback] with the bodies of all thread tweets, ordered by id, joined as its body.
 */
class OrderedThreadLambda(private val tweetId: Long, private val viewModel: ThreadViewModel, private val callback: (Tweet) ->Unit) : suspend (CoroutineScope) -> Unit {
    /** The form OrderedThreadActivity launches: a coroutine body (the continuation is unused). */
    constructor(tweetId: Long, viewModel: ThreadViewModel, callback: (Tweet) -> Unit, continuation: Continuation<*>?) : this(tweetId, viewModel, callback)

    override suspend operator fun invoke(scope: CoroutineScope) {
        // If the tweet can't be loaded, callback is never called.
        val trigger = LinkUtils.client.getTweet(tweetId) ?: return
        val chain = ArrayList<Tweet>()
        chain.add(trigger)
        ThreadViewModel.collectAncestorTweets(viewModel, trigger.sessionSuffix, chain)
        val userId = LinkUtils.client.getUserByUsername(trigger.tag)
        // An unknown user falls back to id 0.
        ThreadViewModel.collectTweetsFromTimeline(viewModel, userId?.id ?: 0L, trigger.id, chain)
        if (chain.size > 1) {
            chain.sortWith(Comparator { a, b ->
                compareValues(a.id, b.id)
            })
        }
        // Bodies "A" and "B" become A, a blank line, then B, lowest id first.
        val oldestFirstBody = chain.joinToString(separator = "\n\n") { it.body }
        // All fields except body stay those of the loaded tweet.
        callback(trigger.copy ( body = oldestFirstBody ))
    }
}
