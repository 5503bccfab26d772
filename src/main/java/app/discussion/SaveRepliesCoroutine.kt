/*
 * Saves one template tweet, keyed by the view model's lastLoadedId, through the timeline DAO's
 * upsert call.
 */
package app.discussion

import com.solvonex.mowen.albatross.discussion.ViewTweetActivity
import com.solvonex.mowen.albatross.tweet.Tweet
import com.solvonex.mowen.albatross.twitter.TwitterDatabase

internal suspend fun ViewTweetActivity.SaveRepliesCoroutine(){
    val tweetDao = TwitterDatabase.getInstance(this@SaveRepliesCoroutine).timelineDao

     tweetDao.upsertTweets(listOf(with(Tweet.Companion){
         createTemplate(viewModel().lastLoadedId)
     }))
}
