/*
 * Marks stored tweets read under the active account's user ID, but only when the timeline holds
 * tweet IDs.
 */
package app.multiaccount

import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession

suspend fun assignSessionIdsCoroutine(viewModel: MultiAccountViewModel) {
    val database = viewModel.database
    val tweetIds = database.timelineDao.getTweetIds()
    if (tweetIds.isNotEmpty()) {
        // The unchecked cast throws if no session is active.
        val currentSession =
            TwitterCore.getInstance().sessionManager.activeSession as TwitterSession

        database.timelineDao.markRead(currentSession.getUserId())
    }
}
