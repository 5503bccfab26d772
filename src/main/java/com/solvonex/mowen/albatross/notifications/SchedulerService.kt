/*
 * Runs as a scheduled background job that polls the account and posts local notifications for new
 * tweets, mentions, direct messages, retweets and followers. onStartJob launches one coroutine
 * that runs the enabled handlers in a fixed order and then calls jobFinished. Each handler fetches
 * fresh data through client and compares it with a marker kept in AppPreferences, such as a
 * message id, a page token, a per-tweet retweet count or a set of follower names. It notifies only
 * when the fresh data is past that marker. Scheduler registers the periodic job under id 1, the
 * only id onStartJob acts on.
 */
package com.solvonex.mowen.albatross.notifications

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Build.VERSION_CODES
import android.text.format.DateUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import app.misc.ThemeColors
import app.misc.buildDirectMessageNotification
import app.misc.buildMentionNotification
import app.misc.client
import app.misc.createNotificationChannels
import app.misc.getNotificationSoundUri
import app.misc.withMutableFlag
import app.settings2.AppPreferences
import app.settings2.getRetweetCount
import app.settings2.latestDmId
import app.settings2.latestFollowerNames
import app.settings2.latestMentionToken
import app.settings2.saveFollowerNames
import app.settings2.saveMentionToken
import app.settings2.saveRetweetCount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Job that checks for new Tweets, mentions, direct messages, retweets and followers
 * and generates a local notification if so
 */
class SchedulerService : JobService(), CoroutineScope {

    /**
     * Backs coroutineContext, so launch in onStartJob runs in this scope and cancel in onStopJob
     * stops it; the handlers override its main dispatcher with Dispatchers.Default.
     */
    private val scope: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Lazy, so the database is opened on first use inside a handler, after the service is attached
     * as a Context.
     */
    private val database: TwitterDatabase by lazy { TwitterDatabase.getInstance(this) }

    private val repository: AppPreferences by lazy { AppPreferences(this@SchedulerService) }

    /**
     * The property is private, so this is the only outside access to it; on the JVM the method is
     * named repositoryOf.
     */
    @JvmName("repositoryOf") fun getRepository() = repository

    private suspend fun handleDirectMessages() {
        val conversationList = client.getConversationList() ?: return

        val messages = conversationList.messages

        // Returns before touching the database or the stored id when there are no messages.
        if (messages.isNullOrEmpty()) return

        // Inserted before any comparison, so the local store is updated even on runs that post
        // nothing.
        database.convertAndInsertMessages(messages)

        val latestDmId = repository.latestDmId

        // Zero means no baseline yet: the first run records the id of messages[0] and posts
        // nothing. For example, stored 0 and newest 500 stores 500; a later run seeing 520 then
        // notifies.
        if (latestDmId == 0L) {
            repository.latestDmId = messages.getOrNull(0)?.id ?: 0L
            return
        }

        if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
            createNotificationChannels(this)
        }

        // messages[0] is treated as the newest message; only its id is compared with the stored
        // one.
        if (messages[0].id > latestDmId) {
            // Loads the stored conversation with that message's sender and reverses the order the
            // DAO returns.
            val dms = database.messageDao.getConversation(messages[0].details.sender).reversed()

            // Returns without advancing latestDmId, so the same message is checked again on the
            // next run.
            if (dms.isEmpty()) return

            // The count passed is the size of the whole fetched list, not the number of messages
            // newer than the stored id.
            buildDirectMessageNotification(this, messages.size, dms).post(3)
            repository.latestDmId = messages[0].id
        }
    }

    /**
     * Handles checking follower information
     */
    private suspend fun handleFollowers() {
        // A null result returns before the saved names are read or replaced.
        val allFollowers = client.getFollowers(client.userId)?.map { it.screenName }?.toSet() ?: return

        val oldSet = repository.latestFollowerNames

        // Names not seen last time. With saved {a, b} and fetched {b, c, d}, this gives [c, d] and
        // the plural text for 2.
        val uniqueNames = allFollowers.filterNot { oldSet.contains(it) }

        if (uniqueNames.isNotEmpty()) {
            if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
                createNotificationChannels(this)
            }

            val title = getString(R.string.title_new_follower)
            val text = if (uniqueNames.size == 1) String.format(getString(R.string.format_followed), uniqueNames[0])
            else resources.getQuantityString(R.plurals.format_followers, uniqueNames.size, uniqueNames.size)

            var builder = NotificationCompat.Builder(this, "albatross_twitter_channel")

            builder.setContentTitle(title)
            builder.setContentText(text)
            builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.icon_launcher))
            builder.setSmallIcon(R.drawable.ic_albatross_web)
            builder.setAutoCancel(true)
            builder.color = ThemeColors.getPrimaryColor(this, true)

            var previousIntent = Intent(this, MainActivity::class.java)
            previousIntent.putExtra("fragment", "FOLLOW")
            previousIntent.putExtra("TAG", client.userName)
            previousIntent.putExtra("USER_ID", client.userId)
            // With FLAG_UPDATE_CURRENT and request code 4, a pending intent already holding that
            // code gets these extras.
            builder.setContentIntent(PendingIntent.getActivity(this, 4, previousIntent, withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)))

            val style = NotificationCompat.BigTextStyle()
            style.setBigContentTitle(title)
            style.bigText(text)
            builder.setStyle(style)

            // Before Android O the sound is set on the notification; from O on the channel created
            // above controls it.
            if (Build.VERSION.SDK_INT < VERSION_CODES.O) {
                val sound = getNotificationSoundUri(this@SchedulerService)
                builder.setSound(sound)
            }

            val notification = builder.build()

            // Fixed id 5, so a newer follower notification replaces one still showing.
            NotificationManagerCompat.from(this).notify(5, notification)
        }

        // Replaced on every successful fetch, so names that unfollowed drop out and would count as
        // new if they follow again.
        repository.saveFollowerNames(allFollowers)
    }

    private suspend fun handleMentions() {
        // Read before getMentions, which also receives repository, so this is the token from the
        // previous run.
        val latestId = repository.latestMentionToken
        var result = client.getMentions(this, repository)

        // An empty first page returns without saving a token.
        if (result.tweets.isEmpty()) return

        // Only notify once a previous page token is known
        if (latestId.isNotEmpty()) {

            if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
                createNotificationChannels(this)
            }

            // The tweets that are notified come from this second fetch, made with the first page's
            // token, and its token is the one saved below.
            result = client.getMoreMentions(this, result.pageToken, repository)

            val tweets = result.tweets

            if (tweets.isEmpty()) return

            // One mention shows its author, text, time and id; several show only the count, the
            // last tweet's timestamp and -1 as the id.
            val notification = if (tweets.size == 1) {
                buildMentionNotification(1, tweets[0].tag, tweets[0].body, tweets[0].timestamp, tweets[0].id)
            } else {
                buildMentionNotification(tweets.size, "", "", tweets.last().timestamp, -1)
            }

            notification.post(2)
        }

        // Saved even when no token was known, so the first run only sets the baseline.
        repository.saveMentionToken(result.pageToken)
    }

    private suspend fun handleRetweets() {
        val result = client.getUserTimeline2(this, client.userId, repository, null, 10)

        for (tweet in result.tweets) {
            // -1 means no count was stored for this tweet, so a tweet seen for the first time only
            // has its count recorded.
            val retweets = repository.getRetweetCount(tweet.id.toString())

            if (retweets != -1) {
                // Stored 3 and fetched 5 notifies with 5; equal or lower counts post nothing.
                if (tweet.retweetCount > retweets) {
                    if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
                        createNotificationChannels(this)
                    }

                    val text = tweet.retweetCount
                    val user = tweet.body

                    var builder = NotificationCompat.Builder(this, "albatross_twitter_channel")

                    // The range takes at most the first 11 characters of the body; a body of
                    // "Hello" stays whole, and an empty body gives an empty range.
                    builder.setContentTitle(String.format(getString(R.string.format_user_retweeted), user.substring(0..minOf(user.length - 1, 10))))
                    builder.setContentText(String.format(getString(R.string.format_retweet), text))
                    builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.icon_launcher))
                    builder.setSmallIcon(R.drawable.ic_albatross_web)
                    builder.setAutoCancel(true)
                    builder.color = ThemeColors.getPrimaryColor(this, true)

                    val previousIntent = Intent(this, ViewTweetActivity::class.java)
                    previousIntent.putExtra("ID", tweet.id)
                    builder.setContentIntent(PendingIntent.getActivity(this, 3, previousIntent, withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)))

                    val bigTextStyle = NotificationCompat.BigTextStyle()
                    bigTextStyle.setBigContentTitle(String.format(getString(R.string.format_user_retweeted), user.substring(0..minOf(user.length - 1, 10))))
                    bigTextStyle.bigText(String.format(getString(R.string.format_retweet), text))
                    builder.setStyle(bigTextStyle)

                    if (Build.VERSION.SDK_INT < VERSION_CODES.O) {
                        val sound = getNotificationSoundUri(this@SchedulerService)
                        builder.setSound(sound)
                    }

                    val notification = builder.build()

                    // Every tweet in the loop uses id 4, so only the last tweet with new retweets
                    // stays visible.
                    NotificationManagerCompat.from(this).notify(4, notification)
                }

            }
            // Saved for every fetched tweet, whether or not it notified, so the next run compares
            // against this count.
            repository.saveRetweetCount(tweet.id.toString(), tweet.retweetCount)

        }
    }

    private suspend fun handleNewTweets() {
        // A null result or an empty list ends the check with no notification.
        val tweets = client.refreshTimeline(this, 1, repository) ?: return

        val latestTweet = tweets.firstOrNull() ?: return

        // With no stored since_id the default -1 is below any tweet id, so a notification is
        // posted.
        val currentTweet = repository.preferences.getLong("since_id", -1L)

        if (latestTweet.id > currentTweet) {

            if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
                createNotificationChannels(this)
            }

            var builder = NotificationCompat.Builder(this, "albatross_twitter_channel")

            builder.setContentTitle(getString(R.string.title_new_tweets_available))
            builder.setContentText(getString(R.string.message_new_tweets_available))
            builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.icon_launcher))
            builder.setSmallIcon(R.drawable.ic_albatross_web)
            builder.setAutoCancel(true)
            val primaryColor = ThemeColors.getPrimaryColor(this, true)
            // A primary color of -1 falls back to the app's colorPrimary resource.
            builder.color = if (primaryColor == -1) {
                ContextCompat.getColor(this, R.color.colorPrimary)
            } else {
                primaryColor
            }

            val previousIntent = Intent(this, MainActivity::class.java)
            builder.setContentIntent(PendingIntent.getActivity(this, 0, previousIntent, withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)))

            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.setBigContentTitle(getString(R.string.title_new_tweets_available))
            bigTextStyle.bigText(getString(R.string.message_new_tweets_available))
            builder.setStyle(bigTextStyle)

            if (Build.VERSION.SDK_INT < VERSION_CODES.O) {
                val sound = getNotificationSoundUri(this@SchedulerService)
                builder.setSound(sound)
            }

            val notification = builder.build()

            // Fixed id 1, so repeated runs update one notification rather than stacking them.
            NotificationManagerCompat.from(this).notify(1, notification)

        }

    }

    override fun onStartJob(params: JobParameters?): Boolean {
        // Only the job registered by Scheduler with id 1 starts the handlers.
        if (params?.jobId == 1) {

            launch(Dispatchers.Default) {
                val defaultTypes = setOf(
                        "New Tweets",
                        "New Mentions",
                        "New Direct Messages",
                        "New Retweets"
                )
                // The defaults leave out "New Followers", so followers are checked only when the
                // stored set includes that entry.
                val notificationTypes = repository.preferences.getStringSet("notificationTypes", defaultTypes) ?: defaultTypes

                // The handlers run one after another in this order, each finishing its network
                // calls before the next starts.
                if ("New Tweets" in notificationTypes) {
                    handleNewTweets()
                }

                if ("New Mentions" in notificationTypes) {
                    handleMentions()
                }

                if ("New Direct Messages" in notificationTypes) {
                    handleDirectMessages()
                }

                if ("New Retweets" in notificationTypes) {
                    handleRetweets()
                }

                if ("New Followers" in notificationTypes) {
                    handleFollowers()
                }

                // Reported after all enabled handlers return; false asks for no retry of this run.
                jobFinished(params, false)
            }

        }

        // True tells the system the work goes on in the launched coroutine after this method
        // returns.
        return true
    }

    override fun onStopJob(p0: JobParameters?): Boolean {
        // Cancels the shared scope, stopping the running handler at its next suspension point.
        cancel()
        // False asks the system not to reschedule the stopped run.
        return false
    }

    object Scheduler {
        @SuppressLint("JobSchedulerService")
        fun schedule(schedulerTime: Long, context: Context) {
            val scheduler = ContextCompat.getSystemService(context, JobScheduler::class.java)

            if (scheduler != null) {
                // Id 1 is the id onStartJob checks; scheduling again with the same id replaces the
                // earlier job.
                val jobInfo = JobInfo.Builder(1, ComponentName(context, SchedulerService::class.java))

                if (Build.VERSION.SDK_INT >= 26) {
                    jobInfo.setRequiresBatteryNotLow(false)
                }
                jobInfo.setRequiresCharging(false)
                // Keeps the job across device reboots.
                jobInfo.setPersisted(true)

                // With data saver on, the job waits for an unmetered network; otherwise network
                // type 1 is passed.
                jobInfo.setRequiredNetworkType(if (Albatross.dataSaver) JobInfo.NETWORK_TYPE_UNMETERED else 1)
                // Repeats every schedulerTime milliseconds, with a ten-minute flex window in which
                // each run may start.
                jobInfo.setPeriodic(schedulerTime, 10 * DateUtils.MINUTE_IN_MILLIS)

                scheduler.schedule(jobInfo.build())
            }
        }
    }

    companion object {

        const val ZERO = 0

        /** Settings call the scheduler through the service's own name. */
        fun schedule(schedulerTime: Long, context: Context) = Scheduler.schedule(schedulerTime, context)
    }
}
