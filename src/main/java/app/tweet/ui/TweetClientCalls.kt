package app.tweet.ui

import app.analytics.AnalyticsTracker
import app.timeline.TimelineDao
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.client.FavoriteTweetCoroutine
import com.solvonex.mowen.albatross.client.RetweetCoroutine
import com.solvonex.mowen.albatross.client.UndoRetweetCoroutine
import com.solvonex.mowen.albatross.client.UnfavoriteTweetCoroutine
import com.solvonex.mowen.albatross.twitter.TwitterDatabase

/** The client calls behind a row's like and retweet buttons, under the names the rows use. */
suspend fun favoriteTweetCoroutine(client: AlbatrossClient, tweetId: Long): Boolean? = FavoriteTweetCoroutine(client, tweetId).run()

suspend fun unfavoriteTweetCoroutine(client: AlbatrossClient, tweetId: Long): Boolean? = UnfavoriteTweetCoroutine(client, tweetId)

suspend fun retweetCoroutine(client: AlbatrossClient, tweetId: Long): Boolean = RetweetCoroutine(client, tweetId).run()

suspend fun undoRetweetCoroutine(client: AlbatrossClient, tweetId: Long): Boolean = UndoRetweetCoroutine(client, tweetId)

/** The getter name the rows use for [TwitterDatabase.timelineDao]. */
fun TwitterDatabase.getTimelineDao(): TimelineDao = timelineDao

/** Logs a tap on a row's control. */
fun AnalyticsTracker.logEvent(name: String, action: String) = logTweetSelected(name, action)
