/*
 * Follows or unfollows a user through the shared client, then refreshes the locally held data for
 * that user.
 */
package follow

import com.solvonex.mowen.albatross.client.FollowCoroutine
import com.solvonex.mowen.albatross.client.UserProfileTimeline
import com.solvonex.mowen.albatross.client.UserUnfollow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.misc.LinkUtils

suspend fun CoroutineScope.toggleFollowUser(toBeFollowed: Boolean, userId: Long, presenter: FollowPresenter, screenName: String) {
    val client = LinkUtils.client
    if (toBeFollowed) {
        withContext(client.defaultDispatcher, FollowCoroutine(client, userId))
        // Store the newly followed user's recent tweets
        val timeline: UserProfileTimeline = client.getUserTimeline2(this, userId, presenter.settings.appPreferences(), limit = 20)
        // An empty timeline skips the database write.
        if (timeline.tweets.isNotEmpty()) {
            presenter.database.timelineDao.updateTweets(timeline.tweets)
        }
    } else {
        // After unfollowing, the timeline is reloaded by screen name through the presenter.
        withContext(client.defaultDispatcher, UserUnfollow(client, userId))
        presenter.loadTimeline(screenName)
    }
}
