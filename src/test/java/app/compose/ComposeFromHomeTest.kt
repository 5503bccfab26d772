package app.compose

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.compose.ComposeActivity
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.main.StartTest
import com.solvonex.mowen.albatross.main.StartTest.Companion.visibleText
import com.solvonex.mowen.albatross.timeline.TimelineFragment
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import com.twitter.sdk.android.core.TwitterCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiServer

/** Compose and reply from the program's start: the home timeline's FAB, a row's reply button. */
@RunWith(RobolectricTestRunner::class)
class ComposeFromHomeTest {
    private lateinit var server: ApiServer
    private lateinit var home: MainActivity
    private lateinit var composeIntent: Intent

    @Before
    fun start() {
        server = ApiServer().start()
        home = StartTest.signIn { it.findViewById<View>(R.id.login).performClick() }
        LinkUtils.client = AlbatrossClient(TwitterCore.getInstance().sessionManager.activeSession)
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Background work finishes off the main looper and animations need the clock to move: both, bounded. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun timeline() = fragments(home.supportFragmentManager).first { it is TimelineFragment } as TimelineFragment

    private fun fab(): ComposeActivity {
        timeline().getBinding2().fab.performClick()
        idle()
        composeIntent = shadowOf(home).nextStartedActivity
        assertEquals(ComposeActivity::class.java.name, composeIntent.component!!.className)
        return Robolectric.buildActivity(ComposeActivity::class.java, composeIntent).setup().get()
    }

    /** The text of the timeline rows on screen, after a layout pass at the top of the list. */
    private fun rowsText(): String {
        val list = timeline().getBinding2().timeline
        list.scrollToPosition(0)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        return visibleText(list)
    }

    @Test
    fun aTweetFromTheFabShowsInTheHomeTimeline() {
        val compose = fab()
        compose.binding.field.setText("Kites over the bay")
        idle()
        compose.binding.tweetButton.performClick()
        waitFor { compose.isFinishing }
        assertEquals(server.signedInUserId(), server.tweetWithText("Kites over the bay").authorId)
        shadowOf(home).receiveResult(composeIntent, Activity.RESULT_OK, null)
        waitFor { rowsText().contains("Kites over the bay") }
    }
}
