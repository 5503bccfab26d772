/*
 * Handles the retweet button for a timeline tweet. It logs the tap and does nothing more in
 * offline mode. A tweet not yet retweeted opens RetweetDialog, with this presenter as the dialog's
 * scope. An already retweeted tweet is undone in a background coroutine, and the local copy is
 * then saved.
 */
package app.tweet.ui

import android.view.View
import app.misc.LinkUtils
import app.ui2.BaseActivity
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.tweet.Tweet
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RetweetPresenter(activity: BaseActivity, val database: TwitterDatabase) : TweetPresenter(activity) {
    override fun retweetClicked(view: View, tweet: Tweet) {
        prefs.logEvent("retweet", "tap")
        if (Albatross.offlineMode) return
        if (!tweet.retweeted) {
            RetweetDialog(activity, tweet, database, this).dialog.show()
        } else {
            launch(Dispatchers.Default) {
                with(LinkUtils.client) {
                    val tweetId = tweet.id
                    withContext(defaultDispatcher) {
                        undoRetweetCoroutine(this@with, tweetId)
                    }
                    val dao = database.getTimelineDao()
                    // This runs only after undoRetweetCoroutine returns, because an exception from
                    // that call ends the coroutine before the count is lowered.
                    tweet.retweetCount--
                    tweet.retweeted = false
                    dao.saveTweet(tweet)
                }
            }
        }
    }
}
