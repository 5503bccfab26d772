package app.discussion

import android.app.Activity
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The tweet screen's postponed shared-element transition. */
object ActivityTransitions {
    object Impl {
        fun startPostponed(activity: Activity) = activity.startPostponedEnterTransition()
    }
}

/** [SaveRepliesCoroutine] as the body RepliesFlowCollector launches when the tweet is gone: its stored row is blanked. */
class ToolbarClickListener(private val activity: ViewTweetActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.SaveRepliesCoroutine()
}
