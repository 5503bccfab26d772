/*
 * Loads the likers and then the retweeters of one id on the client's default dispatcher, stores
 * both on the holder, and publishes them together as a pair.
 */
package stats

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.client.FetchUsersWhoLikedTweet
import com.solvonex.mowen.albatross.client.GetRetweetersCoroutine
import kotlinx.coroutines.withContext

public suspend fun ItemDecorationHolder.getDualStats(
    statsId: Long
) {
    val likesO = withContext(LinkUtils.client.defaultDispatcher) {
        LinkUtils.client.FetchUsersWhoLikedTweet(statsId)
    }

    likes = likesO ?: emptyList()

    // This request starts only after the likes request finishes, so the two never overlap.
    val retweetersO = withContext(LinkUtils.client.defaultDispatcher) {
        LinkUtils.client.GetRetweetersCoroutine(statsId)
    }

    retweeters = retweetersO

    dualLiveData.value = likes to retweeters
}
