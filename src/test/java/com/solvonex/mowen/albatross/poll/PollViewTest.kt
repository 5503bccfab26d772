package com.solvonex.mowen.albatross.poll

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.dms.startSignedIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiServer

/** A tweet's poll in its row: each option with its share of the votes, the leader bold, the total below. */
@RunWith(RobolectricTestRunner::class)
class PollViewTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        server = startSignedIn()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aPollShowsItsOptionsSharesAndTotal() {
        val id = server.tweetWithText("seabird is your favourite").id
        // hydrateTweets is a suspend call, so runBlocking waits for the single tweet the server
        // returns for that id.
        val tweet = runBlocking { LinkUtils.client.hydrateTweets(listOf(id)) }.single()
        val view = PollView(ApplicationProvider.getApplicationContext<Context>(), null)
        view.setPollData(tweet.getPollData()!!)
        // Runs pending data binding at once so the text views hold their values before they are
        // read.
        view.binding.executePendingBindings()

        val binding = view.binding
        assertEquals(listOf("Gulls", "Albatrosses", "Puffins"), listOf(binding.firstText, binding.secondText, binding.thirdText).map { it.text.toString() })
        // With 12 votes these rounded shares match 3, 7 and 2 votes: 3/12 is 25%, 7/12 rounds to
        // 58% and 2/12 to 17%.
        assertEquals(listOf("25%", "58%", "17%"), listOf(binding.firstPercentText, binding.secondPercentText, binding.thirdPercentText).map { it.text.toString() })
        // Three options, so the fourth option's group stays hidden.
        assertEquals(View.GONE, binding.fourthGroup.visibility)
        assertEquals(view.context.getString(R.string.format_votes, 12), binding.votesText.text.toString())
        // The leading option, Albatrosses at 58%, must have its bar built from background_rounded.
        assertEquals(R.drawable.background_rounded, shadowOf(binding.secondBar.background).createdFromResId)
    }
}
