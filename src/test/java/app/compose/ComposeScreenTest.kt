/*
 * Exercises ComposeActivity through its buttons under Robolectric, with a local ApiServer
 * answering the API. It covers refusals shown as toasts, the hashtag marker, draft restore, polls,
 * a long text split into a thread, and the image picker. Setup signs in directly: it builds a
 * TwitterSession from the server's token and sets it on TwitterCore and on LinkUtils.client. Posts
 * are then checked on the server.
 */
package app.compose

import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import app.misc.LinkUtils
import app.poll.PollDialog
import com.google.android.material.button.MaterialButton
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.compose.ComposeActivity
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.api.ApiServer

/** The compose screen driven as a user would: the refusals, the markers, the draft, the poll, the thread, the picker. */
@RunWith(RobolectricTestRunner::class)
class ComposeScreenTest {
    private lateinit var server: ApiServer

    @Before
    fun signIn() {
        server = ApiServer().start()
        val id = server.signedInUserId()
        // The token comes from the server for its signed-in user; the secret is left empty.
        val session = TwitterSession(TwitterAuthToken(server.tokenFor(id), ""), id, server.user(id).screenName)
        TwitterCore.getInstance().sessionManager.setActiveSession(session)
        LinkUtils.client = AlbatrossClient(session)
    }

    @After
    fun stop() {
        server.stop()
        // The database is a process-wide single instance; the next test starts from a fresh install.
        TwitterDatabase.getInstance(ApplicationProvider.getApplicationContext()).close()
        TwitterDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * setup takes the activity through create, start and resume, so its views are bound.
     */
    private fun open() = Robolectric.buildActivity(ComposeActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Tries up to 800 times, idling the main looper and sleeping 25 ms between checks. When the
     * tries run out it returns silently, and the assertion that follows is what fails.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(800) { if (check()) return; idle(); Thread.sleep(25) }
    }

    @Test
    fun tweetIsSentAndTheScreenCloses() {
        val compose = open()
        compose.binding.tweetButton.performClick()
        // An empty field is refused with a toast before anything is sent.
        assertEquals("Write something first", ShadowToast.getTextOfLatestToast())
        compose.binding.field.setText("Swim at dawn")
        compose.binding.secondActionButton.performClick()
        // The hashtag action is expected to append a space and "#" after the word; the text is
        // reset before sending.
        assertEquals("Swim at dawn #", compose.binding.field.text.toString())
        compose.binding.field.setText("Swim at dawn")
        // Idles so the text change reaches the screen's state before the tweet button reads it.
        idle()
        compose.binding.tweetButton.performClick()
        waitFor { compose.isFinishing }
        assertNotNull(server.tweetWithText("Swim at dawn"))

        val again = open()
        again.binding.field.setText("Swim at dawn")
        idle()
        again.binding.tweetButton.performClick()
        // A second screen with the same text is refused as a repeat of the tweet just sent.
        assertEquals("You just tweeted this", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun hashtagButtonOnBlankTextAddsTheMarker() {
        val compose = open()
        compose.binding.field.setText("   ")
        compose.binding.secondActionButton.performClick()
        // Unlike after a word, no space is expected before the marker when the text already ends
        // in blanks.
        assertEquals("   #", compose.binding.field.text.toString())
    }

    @Test
    fun draftComesBackAndAPollGoesWithTheTweet() {
        val first = open()
        first.binding.field.setText("Sea or pool?")
        idle()
        // Backing out with text saves it as a draft, and the next screen opens with that draft.
        first.onBackPressed()
        val compose = open()
        assertEquals("Sea or pool?", compose.binding.field.text.toString())
        compose.binding.pollButton.performClick()
        idle()
        val poll = compose.supportFragmentManager.findFragmentByTag("CREATE_POLL") as PollDialog
        poll.binding.firstOptionField.setText("Sea")
        poll.binding.secondOptionField.setText("Pool")
        // Clicking clearButton after filling both options is what this test expects to attach the
        // poll; the sent tweet must carry a pollId.
        poll.binding.clearButton.performClick()
        idle()
        compose.binding.tweetButton.performClick()
        waitFor { compose.isFinishing }
        assertNotNull(server.tweetWithText("Sea or pool?").pollId)
    }

    @Test
    fun longTextGoesOutAsAThreadAndThePremiumToolbarStaysClosed() {
        val compose = open()
        // The plain toolbar button must not open the "Multi Tweet" sheet.
        compose.binding.toolbarButton.performClick()
        idle()
        assertNull(compose.supportFragmentManager.findFragmentByTag("Multi Tweet"))
        compose.binding.field.setText("w".repeat(300))
        compose.binding.multiTweetButton.performClick()
        idle()
        val sheet = compose.supportFragmentManager.findFragmentByTag("Multi Tweet") as MultiTweetDialog
        val root = sheet.requireView() as ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.first { it is MaterialButton }.performClick()
        waitFor { compose.isFinishing }
        val parts = server.tweets().filter { it.text.contains("wwww") }
        // 300 characters are expected to go out as exactly two tweets, with at least one replying
        // to another.
        assertEquals(2, parts.size)
        assertTrue(parts.any { it.inReplyToTweetId != null })
    }

    @Test
    fun imagesButtonOpensThePickerOnceStorageIsAllowed() {
        val compose = open()
        compose.binding.secondToolbarButton.performClick()
        // 0 is PackageManager.PERMISSION_GRANTED; the sheet should appear once the result is
        // delivered and the looper idles.
        compose.onRequestPermissionsResult(Integer.MAX_VALUE, arrayOf("android.permission.READ_MEDIA_IMAGES"), intArrayOf(0))
        idle()
        assertTrue(compose.supportFragmentManager.fragments.any { it is ImageSelectSheet })
    }
}
