/*
 * Opens the tweet statistics screen for a seeded tweet, found by its text, and waits on the
 * adapters as the server's answers arrive. On a normal screen a single adapter switches from
 * likers to retweeters when the second chip is tapped. On a large screen both lists fill at once
 * and both chips show checked.
 */
package com.solvonex.mowen.albatross.stats

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.solvonex.mowen.albatross.dms.startSignedIn
import com.solvonex.mowen.albatross.dms.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.ApiServer

/** A tweet's counts tapped: the likers' list, and the retweeters' after the retweets chip. */
@RunWith(RobolectricTestRunner::class)
class ViewStatsActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        server = startSignedIn()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun likersThenRetweeters() {
        val root = server.tweets().first { it.text.startsWith("Albatrosses can glide") }
        // The screen reads the tweet's id from the "ID" extra.
        val activity = Robolectric.buildActivity(ViewStatsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ViewStatsActivity::class.java).putExtra("ID", root.id)).setup().get()
        // The seeded tweet has two likers and one retweeter, so the shared adapter first holds 2
        // rows and, after the chip tap, 1.
        waitFor("likers") { activity.statsAdapter.itemCount == 2 }
        activity.binding.secondChip.performClick()
        waitFor("retweeters") { activity.statsAdapter.itemCount == 1 }
        assertEquals(true, activity.binding.secondChip.isChecked)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "large")
    fun onALargeScreenLikersAndRetweetersShowSideBySide() {
        val root = server.tweets().first { it.text.startsWith("Albatrosses can glide") }
        val activity = Robolectric.buildActivity(ViewStatsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ViewStatsActivity::class.java).putExtra("ID", root.id)).setup().get()
        waitFor("both lists") { activity.likesAdapter.itemCount == 2 && activity.retweetsAdapter.itemCount == 1 }
        assertEquals(true, activity.binding.firstChip.isChecked && activity.binding.secondChip.isChecked)
    }
}
