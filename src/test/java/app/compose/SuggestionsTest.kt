/*
 * Checks EntityParseHelper's suggestion popup on a bare TextInputEditText. The typed text is
 * parsed, the popup lists users or hashtags fetched from a local ApiServer, and clicking an entry
 * rewrites the word being typed. typeAndPick waits for the popup, finds the entry by a predicate
 * and clicks it.
 */
package app.compose

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.misc.LinkUtils
import com.google.android.material.textfield.TextInputEditText
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterSession
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiServer

/** Typing @x or #x offers users or hashtags; picking one completes the word. */
@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {
    private lateinit var server: ApiServer
    private lateinit var field: TextInputEditText
    private lateinit var suggestions: EntityParseHelper

    @Before
    fun openField() {
        server = ApiServer().start()
        val id = server.signedInUserId()
        LinkUtils.client = AlbatrossClient(TwitterSession(TwitterAuthToken(server.tokenFor(id), ""), id, server.user(id).screenName))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        field = TextInputEditText(activity)
        activity.setContentView(field)
        // MainScope runs the helper's work on the main dispatcher, which the wait loop below
        // drives by idling the looper.
        suggestions = EntityParseHelper(activity, field, MainScope())
    }

    @After
    fun stop() = server.stop()

    private fun typeAndPick(text: String, pick: (Any) -> Boolean) {
        field.setText(text)
        // Sets the field text first, then parses it explicitly, since the test calls
        // parseForLinkables itself.
        suggestions.parseForLinkables(text)
        // Once the popup shows, the remaining passes do nothing. If it never shows, the non-null
        // assertion below throws.
        repeat(800) {
            if (suggestions.popup?.isShowing == true) return@repeat
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25)
        }
        val list = suggestions.popup!!.listView!!
        // Picks the first adapter entry the predicate accepts; first throws if none matches.
        val position = (0 until list.adapter.count).first { pick(list.adapter.getItem(it)) }
        list.performItemClick(null, position, 0)
    }

    @Test
    fun mentionIsCompleted() {
        typeAndPick("Lunch with @ann") { (it as com.twitter.sdk.android.core.models.User).screenName == "ann_writes" }
        // Completion replaces the partial @ann with the full name and adds a trailing space.
        assertEquals("Lunch with @ann_writes ", field.text.toString())
    }

    @Test
    fun hashtagIsCompleted() {
        // Seeds a tweet containing #tides so the hashtag suggestions have it to offer.
        server.addTweet(server.user("ben_codes").id, "Spring #tides are high", null)
        typeAndPick("Watching the #tid") { it == "#tides" }
        assertEquals("Watching the #tides ", field.text.toString())
    }
}
