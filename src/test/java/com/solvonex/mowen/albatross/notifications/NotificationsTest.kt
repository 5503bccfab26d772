package com.solvonex.mowen.albatross.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Context
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.misc.LinkUtils
import app.settings2.AppPreferences
import app.settings2.latestDmId
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.main.StartTest
import com.solvonex.mowen.albatross.profile.ProfileActivity
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.api.ApiServer

/** The periodic checks' notifications and the official app's notifications re-posted. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Lazy, so the NotificationManager shadow is looked up only when a test first reads
     * notifications.
     */
    private val notifications by lazy { shadowOf(context.getSystemService(NotificationManager::class.java)) }
    private lateinit var server: ApiServer

    @Before
    fun signIn() {
        // Unlike the other test classes this starts the server itself and sets the active session
        // by hand; the cached AlbatrossClient is then cleared and switchAccount is called only
        // after that session is in place.
        server = ApiServer().start()
        val userId = server.signedInUserId()
        TwitterCore.getInstance().sessionManager.setActiveSession(
            TwitterSession(TwitterAuthToken(server.tokenFor(userId), ""), userId, server.user(userId).screenName)
        )
        AlbatrossClient.instance = null
        LinkUtils.INSTANCE.switchAccount()
    }

    @After
    fun stopServer() {
        server.stop()
        TwitterDatabase.getInstance(context).close()
        // Clears the singleton's static INSTANCE field by reflection so a later getInstance does
        // not return the database just closed.
        TwitterDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the scheduled job (id 1) as the system would, with the given notificationTypes setting. */
    private fun runChecks(vararg types: String) {
        // Only the named check types are enabled for this run, e.g. runChecks("New Followers")
        // leaves tweets, mentions and messages unchecked.
        AppPreferences(context).preferences.edit().putStringSet("notificationTypes", types.toSet()).commit()
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // Allocates JobParameters without calling a constructor, then sets its jobId field to 1 by
        // reflection, giving the service the id it dispatches on.
        val params = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, JobParameters::class.java) as JobParameters
        JobParameters::class.java.getDeclaredField("jobId").apply { isAccessible = true }.setInt(params, 1)
        val service = Robolectric.buildService(SchedulerService::class.java).create().get()
        // onStartJob returning true means the work carries on after the call returns, so the loop
        // below keeps idling the main looper until the shadow sees jobFinished or 20 seconds pass.
        assertTrue(service.onStartJob(params))
        val deadline = System.currentTimeMillis() + 20_000
        while (!shadowOf(service).isJobFinished && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(service).isJobFinished)
    }

    /**
     * Matches by identity against the notification posted with a null tag and this id; single
     * fails if none matches.
     */
    private fun posted(id: Int): Notification = notifications.allNotifications.single { notifications.getNotification(null, id) === it }

    @Test
    fun checksPostNewTweetsAndNewFollowersThatOpenTheirScreens() {
        runChecks("New Tweets", "New Followers")
        val tweets = posted(1)
        assertEquals("albatross_twitter_channel", tweets.channelId)
        assertEquals(MainActivity::class.java.name, shadowOf(tweets.contentIntent).savedIntent.component!!.className)
        val followers = shadowOf(posted(5).contentIntent).savedIntent
        assertEquals("FOLLOW", followers.getStringExtra("fragment"))
        assertEquals(LinkUtils.client.userName, followers.getStringExtra("TAG"))
        // Exactly two notifications, so no other type posted even though only tweets and followers
        // were enabled.
        assertEquals(2, notifications.allNotifications.size)
        // The followers screen it opens shows the user in its header; the header is bound on a frame, so the clock moves.
        val follow = Robolectric.buildActivity(MainActivity::class.java, followers).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<follow.FollowFragment>().single()
        val header = "@" + LinkUtils.client.userName
        val deadline = System.currentTimeMillis() + 20_000
        while (!StartTest.visibleText(follow.requireView()).startsWith(header) && System.currentTimeMillis() < deadline) {
            // Each pass advances the main looper clock by 50 ms until the header line appears or
            // 20 seconds of real time pass.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        assertEquals(header, StartTest.visibleText(follow.requireView()).lines().first())

        // The next check finds no new follower and posts nothing more.
        context.getSystemService(NotificationManager::class.java).cancelAll()
        runChecks("New Followers")
        // The first run recorded the current followers, so with the same server data the second
        // run posts nothing.
        assertEquals(0, notifications.allNotifications.size)
    }

    @Test
    fun newDirectMessagesPostTheConversationThatOpensMessages() {
        // A check has run before and saw an older message.
        AppPreferences(context).latestDmId = 1L
        runChecks("New Direct Messages")
        val messages = posted(3)
        assertEquals("albatross_message_channel", messages.channelId)
        assertEquals("DM", shadowOf(messages.contentIntent).savedIntent.getStringExtra("fragment"))
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(messages)!!
        assertTrue(style.messages.any { it.text == "Lunch tomorrow?" })
        // After posting, the stored latest id moves to the highest message id on the server, so
        // the same messages are not posted again.
        assertEquals(server.messages().maxOf { it.id }, AppPreferences(context).latestDmId)
    }

    @Test
    fun theDmNotificationsBubbleOpensTheConversationAndItsReplyIsSent() {
        AppPreferences(context).latestDmId = 1L
        // The reply action comes once the user has written in the conversation.
        val me = server.signedInUserId()
        val ben = server.user("ben_codes").id
        // The user writes first and ben answers, so the conversation has both a sent message and a
        // new incoming one.
        com.solvonex.mowen.albatross.dms.asUser(server, me) { it.createDirectMessage(ben, null, "Noon?") }
        com.solvonex.mowen.albatross.dms.asUser(server, ben) { it.createDirectMessage(me, null, "Noon works") }
        runChecks("New Direct Messages")
        val notification = posted(3)
        // The bubble's intent, started as BubbleActivity, must open a DmConvoFragment whose ID
        // argument is ben's user id.
        val bubble = shadowOf(notification.bubbleMetadata!!.intent).savedIntent
        val screen = Robolectric.buildActivity(BubbleActivity::class.java, bubble).setup().get()
        val conversation = screen.supportFragmentManager.fragments.filterIsInstance<com.solvonex.mowen.albatross.dms.DmConvoFragment>().single()
        assertEquals(ben, conversation.requireArguments().getLong("ID"))

        val reply = notification.actions.single { it.remoteInputs != null }
        // The action's intent is copied and the typed reply is added as RemoteInput results under
        // the input's result key, as the system would do when the user answers from the
        // notification.
        val sent = android.content.Intent(shadowOf(reply.actionIntent).savedIntent)
        android.app.RemoteInput.addResultsToIntent(reply.remoteInputs, sent, android.os.Bundle().apply { putCharSequence(reply.remoteInputs[0].resultKey, "On my way") })
        context.sendBroadcast(sent)
        com.solvonex.mowen.albatross.dms.waitFor("reply sent") { server.messages().any { it.text == "On my way" && it.recipientId == ben } }
        // Once the reply reaches the server the conversation notification must be gone.
        assertEquals(null, notifications.getNotification(null, 3))
    }

    @Test
    fun mentionsPostOnceAPageTokenIsKnownAndSeveralOpenTheMentionsList() {
        val me = server.signedInUserId()
        val ann = server.user("ann_writes").id
        // 101 mentions from ann, more than a page, so the second check sees several new ones and
        // points at the list rather than a tweet.
        repeat(101) { server.addTweet(ann, "@${server.user(me).screenName} note $it", null) }
        // The first check only keeps the page token.
        runChecks("New Mentions")
        assertEquals(0, notifications.allNotifications.size)
        runChecks("New Mentions")
        val opens = shadowOf(posted(2).contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals("MENTIONS", opens.getStringExtra("fragment"))
    }

    @Test
    fun aSingleNewMentionOpensThatTweet() {
        val me = server.signedInUserId()
        // Reads the mentions the server already has for the user, as the check itself would, so
        // the top-up below brings the total to 101.
        val seeded = com.solvonex.mowen.albatross.dms.asUser(server, me) { client ->
            kotlinx.coroutines.coroutineScope { client.getMentions(this, AppPreferences(context)).tweets }
        }
        // One more than a page, so the check after the first finds exactly the oldest.
        repeat(101 - seeded.size) { server.addTweet(server.user("ann_writes").id, "@${server.user(me).screenName} note $it", null) }
        runChecks("New Mentions")
        runChecks("New Mentions")
        val opens = shadowOf(posted(2).contentIntent).savedIntent
        assertEquals(com.solvonex.mowen.albatross.discussion.ViewTweetActivity::class.java.name, opens.component!!.className)
        // The tweet opened must be the last one of the seeded list.
        assertEquals(seeded.last().id, opens.getLongExtra("ID", 0))
    }

    @Test
    fun aNewRetweetOfTheUsersTweetPostsOneThatOpensTheTweet() {
        val me = server.signedInUserId()
        // The user's own timeline leaves replies out, as the settings do by default.
        val latest = server.tweets().filter { it.authorId == me && it.retweetedId == null && it.inReplyToTweetId == null }.maxBy { it.id }
        // The first check only records the counts.
        runChecks("New Retweets")
        assertEquals(0, notifications.allNotifications.size)
        // ann retweets that tweet between the two checks, raising its count from the recorded
        // value.
        com.solvonex.mowen.albatross.dms.asUser(server, server.user("ann_writes").id) { it.retweet(latest.id) }
        runChecks("New Retweets")
        val opens = shadowOf(posted(4).contentIntent).savedIntent
        assertEquals(com.solvonex.mowen.albatross.discussion.ViewTweetActivity::class.java.name, opens.component!!.className)
        assertEquals(latest.id, opens.getLongExtra("ID", 0))
    }

    @Test
    fun aLikeFromTheOfficialAppIsRepostedAndOpensTheLiker() {
        val original = Notification.Builder(context, "any").setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("Twitter").setContentText("@ann_writes liked your Tweet").build()
        val service = Robolectric.buildService(TwitterInterceptNotificationService::class.java).create().get()
        val sbn = StatusBarNotification("com.twitter.android", "com.twitter.android", 7, null, 1, 1, original, Process.myUserHandle(), null, 0L)
        // The original is added to the shadow's active list first, so its removal by the service
        // can be seen.
        shadowOf(service).addActiveNotification(sbn)
        service.onNotificationPosted(sbn)
        // The original is taken down from the host's list.
        assertEquals(0, service.activeNotifications.size)
        val deadline = System.currentTimeMillis() + 20_000
        // The repost arrives off the calling path, so the test sleeps in 20 ms steps for up to 20
        // seconds until id 6 exists.
        while (notifications.getNotification(null, 6) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val reposted = posted(6)
        assertEquals("twitter_intercept_channel", reposted.channelId)
        assertEquals("@ann_writes liked your Tweet", reposted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opens = shadowOf(reposted.contentIntent).savedIntent
        assertEquals(ProfileActivity::class.java.name, opens.component!!.className)
        // The profile opened is the handle taken from the text "@ann_writes", without the @.
        assertEquals("ann_writes", opens.getStringExtra("TAG"))
    }

    @Test
    fun notificationsFromOtherAppsAreLeftAlone() {
        val other = Notification.Builder(context, "any").setSmallIcon(android.R.drawable.ic_dialog_info).setContentText("@ann_writes liked").build()
        val service = Robolectric.buildService(TwitterInterceptNotificationService::class.java).create().get()
        val sbn = StatusBarNotification("org.example", "org.example", 7, null, 1, 1, other, Process.myUserHandle(), null, 0L)
        shadowOf(service).addActiveNotification(sbn)
        service.onNotificationPosted(sbn)
        // A short real wait gives any repost time to appear before asserting that none did.
        Thread.sleep(300)
        assertEquals(0, notifications.allNotifications.size)
        // The foreign notification stays in the active list, not cancelled.
        assertEquals(1, service.activeNotifications.size)
    }
}
