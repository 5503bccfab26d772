/*
 * Toggles a tweet's like state by calling the client's unfavorite or favorite request on its
 * default dispatcher. It then flips isFavorited, moves favoriteCount by one and saves the tweet
 * through the timeline DAO.
 */
package app.tweet.ui

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun RetweetPresenter.favoriteClickedCoroutine(tweet: Tweet) {
    val revertFavorited = tweet.isFavorited
    val tweetId = tweet.id
    if (revertFavorited) {
        with(LinkUtils.client) {
            withContext(defaultDispatcher) {
                unfavoriteTweetCoroutine(this@with, tweetId)
            }
        }
    } else {
        with(LinkUtils.client) {
            withContext(defaultDispatcher) {
                favoriteTweetCoroutine(this@with, tweetId)
            }
        }
        delay(200)
    }
    val dao = database.getTimelineDao()
    val favorited = tweet.isFavorited
    // Example: a liked tweet with 10 likes becomes unliked with 9, and an unliked one with 10
    // becomes liked with 11.
    tweet.favoriteCount = if (favorited) tweet.favoriteCount - 1 else tweet.favoriteCount + 1
    tweet.isFavorited = !favorited
    dao.saveTweet(tweet)
}

/** The toggle above as the coroutine body a row's like button launches (TweetActionHandler). */
class FavoriteClickedCoroutine(
    private val tweet: Tweet,
    private val presenter: TweetPresenter,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The presenter must be a RetweetPresenter, or the cast throws.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = (presenter as RetweetPresenter).favoriteClickedCoroutine(tweet)
}
