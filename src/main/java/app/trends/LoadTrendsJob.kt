/*
 * Fetches trends for the view model's woeid and posts the first result's trends to trendsLiveData,
 * sorted by tweetCount descending ("Most Tweets") or ascending ("Least Tweets").
 */
package app.trends

import app.misc.LinkUtils

suspend fun loadTrends(viewModel: TrendViewModel) {
    val trendsLiveData = viewModel.trendsLiveData
    val twitter = LinkUtils.twitter
    val woeid = viewModel.woeid
    val trendList = twitter.getTrends(woeid)
    // A null fetch result posts null, and any other sort order keeps the fetched order.
    trendsLiveData.postValue(
        when (viewModel.sortOrder) {
            "Most Tweets" -> trendList?.get(0)?.trends?.sortedWith { trend, trend2 ->
                compareValues(trend2.tweetCount, trend.tweetCount)
            }
            "Least Tweets" -> trendList?.get(0)?.trends?.sortedWith { trend, trend2 ->
                compareValues(trend.tweetCount, trend2.tweetCount)
            }
            else -> {
                trendList?.get(0)?.trends
            }
        }
    )
}
