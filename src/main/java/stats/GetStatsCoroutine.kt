/*
 * Loads likers and retweeters for one id the same way as getDualStats, but publishes only one of
 * the two lists to liveData, chosen by mode.
 */
package stats

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.client.FetchUsersWhoLikedTweet
import com.solvonex.mowen.albatross.client.GetRetweetersCoroutine
import kotlinx.coroutines.withContext

public suspend fun ItemDecorationHolder.getStats(
    statsId: Long
) {
    val likesO = withContext(LinkUtils.client.defaultDispatcher) {
        LinkUtils.client.FetchUsersWhoLikedTweet(statsId)
    }

    likes = likesO ?: emptyList()

    // Retweeters are fetched even in mode 1, so both fields stay current whichever list is shown.
    val retweetersO = withContext(LinkUtils.client.defaultDispatcher) {
        LinkUtils.client.GetRetweetersCoroutine(statsId)
    }

    retweeters = retweetersO

    // Mode 1 shows likes, any other mode shows retweeters
    liveData.value = if (mode == 1) {
        likes
    }
    else {
        retweeters
    }
}
