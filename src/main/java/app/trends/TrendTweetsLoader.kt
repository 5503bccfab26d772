/*
 * Runs searchTweets for the trend's searchTerm with 100 and stores a non-null result in
 * tweetsFlow; a null result keeps the previous value.
 */
package app.trends

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.trends.Trend
import com.solvonex.mowen.albatross.trends.TrendyTweetsViewModel

suspend fun loadTrendTweets(trend: Trend, viewModel: TrendyTweetsViewModel) {
    val twitter = LinkUtils.twitter
    val searchTerm = trend.searchTerm
    val tweetList = twitter.searchTweets(searchTerm, 100)
    if (tweetList != null) {
        viewModel.tweetsFlow.value = tweetList
    }
}
