/*
 * Tests sending from ComposeViewModel without a screen. It covers an immediate tweet or reply
 * through SendTweetCoroutine, and an image tweet through ImageTweetService. It also covers a
 * scheduled tweet that is stored in the database and posted when its alarm broadcast arrives, and
 * a draft saved and restored through preferences. Each test gets a fresh view model on the shared
 * TwitterDatabase and a client for the server's signed-in user, and teardown closes the database
 * and clears its singleton. Outcomes are read from the result flow, the server, the alarm
 * manager's shadow and the schedule table.
 */
package app.compose

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.solvonex.mowen.albatross.schedule.ScheduledTweetReceiver
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import org.junit.Assert.assertTrue
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.misc.LinkUtils
import app.settings2.AppPreferences
import app.settings2.DraftReader
import app.settings2.DraftWriter
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.compose.ComposeViewModel
import com.solvonex.mowen.albatross.compose.ImageTweetService
import com.solvonex.mowen.albatross.compose.UploadMedia
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiServer
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar

/** Sending from the compose state: now, with images in the background, scheduled; and the draft. */
@RunWith(RobolectricTestRunner::class)
class ComposeSendTest {
    private lateinit var server: ApiServer
    /**
     * The application context serves the database, the alarm manager and the broadcasts.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var viewModel: ComposeViewModel

    @Before
    fun signIn() {
        server = ApiServer().start()
        val id = server.signedInUserId()
        LinkUtils.client = AlbatrossClient(TwitterSession(TwitterAuthToken(server.tokenFor(id), ""), id, server.user(id).screenName))
        viewModel = ComposeViewModel(TwitterDatabase.getInstance(context))
    }

    @After
    fun stop() {
        server.stop()
        // The database is a process-wide single instance; the next test starts from a fresh install.
        viewModel.database.close()
        TwitterDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Reads a schedule row by id on the IO dispatcher, blocking until it returns; the result is
     * null once the row is gone.
     */
    private fun stored(id: Long) = runBlocking(Dispatchers.IO) { viewModel.database.scheduleDao.getById(id) }

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Tries up to 800 times, idling the main looper and sleeping 25 ms between checks. It returns
     * silently if the check never holds.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(800) { if (check()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
    }

    @Test
    fun tweetIsPosted() = runBlocking {
        viewModel.setText("Low tide at the harbour")
        val result = MutableStateFlow<Boolean?>(null)
        // SendTweetCoroutine is awaited inside runBlocking, so the result flow already holds true
        // when it returns.
        SendTweetCoroutine(viewModel, result)
        assertEquals(true, result.value)
        assertNotNull(server.tweetWithText("Low tide at the harbour"))
    }

    @Test
    fun replyIsPostedUnderTheTweetWithTheMention() = runBlocking {
        val ann = server.user("ann_writes")
        val original = server.addTweet(ann.id, "Who is up for a swim?", null)
        // Setting the replied tweet on the view model turns the send into a reply.
        viewModel.tweet = LinkUtils.client.getTweet(original.id)
        viewModel.setText("Me!")
        val result = MutableStateFlow<Boolean?>(null)
        SendTweetCoroutine(viewModel, result)
        assertEquals(true, result.value)
        // The posted text carries the author's mention before the typed words, and the reply
        // points at the original tweet.
        assertEquals(original.id, server.tweetWithText("@ann_writes Me!").inReplyToTweetId)
    }

    @Test
    fun imagesAreUploadedAndPostedInTheBackground() {
        // Writes seven bytes to a cache file; the server must end up storing media of exactly 7
        // bytes.
        val png = File(context.cacheDir, "gull.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        val intent = Intent(context, ImageTweetService::class.java)
            .putExtra("TEXT", "A gull")
            .putExtra("IMAGES", arrayOf(UploadMedia(Uri.fromFile(png), "image/png")))
        // The service is built and given one start command directly, with the intent carrying TEXT
        // and IMAGES.
        Robolectric.buildService(ImageTweetService::class.java, intent).create().startCommand(0, 1)
        waitFor { server.tweetWithText("A gull") != null }
        val tweet = server.tweetWithText("A gull")
        assertEquals(1, tweet.mediaIds.size)
        assertEquals(7, server.media(tweet.mediaIds[0]).bytes().size)
    }

    @Test
    fun scheduledTweetIsStoredThenPostedWhenTheAlarmFires() {
        viewModel.setText("Ferry leaves at noon")
        // Two hours ahead of now; the alarm's trigger time must equal this calendar's
        // milliseconds.
        viewModel.date = Calendar.getInstance().apply { add(Calendar.HOUR, 2) }
        val result = MutableStateFlow<Boolean?>(null)
        runBlocking(Dispatchers.Default) { ScheduleTweetCoroutine.run(WeakReference(context), viewModel, result) }
        assertEquals(true, result.value)

        // The alarm's PendingIntent keeps the intent it will fire, and that intent carries the
        // schedule row id under extra_scheduled_id.
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(viewModel.date!!.timeInMillis, alarm.triggerAtTime)
        val fired = shadowOf(alarm.operation).savedIntent
        val scheduleId = fired.getLongExtra("extra_scheduled_id", -1L)
        assertEquals("Ferry leaves at noon", stored(scheduleId).body)
        // Until the alarm fires, the tweet is only stored, not posted.
        assertNull(server.tweetWithText("Ferry leaves at noon"))

        // Sending the saved intent delivers it as the alarm would. The wait below needs both the
        // post and the row's deletion.
        context.sendBroadcast(fired)
        waitFor { server.tweetWithText("Ferry leaves at noon") != null && stored(scheduleId) == null }
        assertNotNull(server.tweetWithText("Ferry leaves at noon"))
        assertNull(stored(scheduleId))
    }

    @Test
    fun alarmForAMissingRowOrAFailedPostStillFinishesItsBroadcast() {
        // Runs twice. The first pass uses id 99, for which no row was stored. The second uses a
        // real scheduled row while the server is stopped, so posting fails.
        for (failedPost in listOf(false, true)) {
            val receiver = ScheduledTweetReceiver()
            // Registered for a test-only action and not exported, so the broadcast below reaches
            // only this receiver.
            context.registerReceiver(receiver, IntentFilter("test.SCHEDULED"), Context.RECEIVER_NOT_EXPORTED)
            var id = 99L
            if (failedPost) {
                viewModel.setText("Storm warning")
                viewModel.date = Calendar.getInstance().apply { add(Calendar.HOUR, 1) }
                runBlocking(Dispatchers.Default) { ScheduleTweetCoroutine.run(WeakReference(context), viewModel, MutableStateFlow(null)) }
                id = shadowOf(shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation).savedIntent.getLongExtra("extra_scheduled_id", -1L)
                // Stopping the server after scheduling makes the receiver's post fail.
                server.stop()
            }
            context.sendBroadcast(Intent("test.SCHEDULED").putExtra("extra_scheduled_id", id))
            idleMain()
            // The shadow of the receiver's original pending result exposes a future that is done
            // once the broadcast has been finished.
            val finished = Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult).future
            waitFor { finished.isDone }
            assertTrue(finished.isDone)
            context.unregisterReceiver(receiver)
        }
        // A new server replaces the stopped one, so teardown's server.stop acts on a running
        // server.
        server = ApiServer().start()
    }

    @Test
    fun draftIsRestored() = runBlocking {
        val settings = AppPreferences(context)
        DraftWriter(settings, "Half a thought").invoke()
        // DraftReader serves as the suspend block for runBlocking, here with null as its second
        // argument, and must return the saved text.
        assertEquals("Half a thought", runBlocking(block = DraftReader(settings, null)))
    }
}
