package app.compose

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.compose.ReplyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReplyBindCoroutine(private val replyActivity: ReplyActivity) {
    suspend operator fun invoke() {
        replyActivity.binding.user = LinkUtils.client.getCurrentUser()
        val id = replyActivity.intent.getLongExtra("ID", 0)
        val tweet = withContext(Dispatchers.Default) {
            // Reads the tweet from the local timeline table first and asks the client only when it
            // is not stored there.
            replyActivity.database.timelineDao.getTweetById(id) ?: LinkUtils.client.getTweet(id)
        }
        // Through the setter, which sets the reply prefix and tells the binding; `.tweet =` would write the Java field.
        replyActivity.viewModel.value.setTweet(tweet)
    }

}

/** Shows the user and the tweet replied to on the reply screen, launched from Java: `new ReplyStartCoroutine(activity, null)`. */
class ReplyStartCoroutine(private val activity: ReplyActivity, completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = ReplyBindCoroutine(activity)()
}
