/*
 * Under the xlarge-land qualifier with "tabletReplyTab" on, builds a signed-in MainActivity, waits
 * for the timeline, and clicks a tweet row. It then waits for the side pane's DiscussionAdapter to
 * list a reply and checks that the pane is visible.
 */
package com.solvonex.mowen.albatross.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.discussion.DiscussionAdapter
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.dms.startSignedIn
import com.solvonex.mowen.albatross.dms.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.api.ApiServer

/** On a tablet with the replies pane on, a tapped tweet's discussion shows beside the home timeline. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class TabletRepliesPaneTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        server = startSignedIn()
        // commit() writes synchronously, so the preference is stored before the activity is built.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext())
            .edit().putBoolean("tabletReplyTab", true).commit()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aTappedTweetShowsItsRepliesInThePane() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The app must have taken the xlarge configuration as a tablet.
        assert(Albatross.tablet)
        val timeline = home.findViewById<RecyclerView>(com.solvonex.mowen.albatross.R.id.timeline)
        waitFor("the home timeline") { timeline.adapter?.itemCount ?: 0 > 0 }
        // Measuring, then laying out in a 20000 px tall box, lets the RecyclerView bind many rows
        // at once, so the wanted row is among its children.
        timeline.measure(0, 0); timeline.layout(0, 0, 1000, 20000)
        // Takes the last child row whose text contains the phrase.
        val row = (0 until timeline.childCount).map { timeline.getChildAt(it) }
            .last { org.robolectric.shadows.ShadowView.innerText(it).contains("glide for hours") } // the quote of it shows first
        row.performClick()
        val pane = home.binding.recycler!!
        waitFor("the replies in the pane") {
            (pane.adapter as DiscussionAdapter).currentList.any { it.text.contains("How do they manage that?") }
        }
        assert(pane.visibility == View.VISIBLE)
    }
}
