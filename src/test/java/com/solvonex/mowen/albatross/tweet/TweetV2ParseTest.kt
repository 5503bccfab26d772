/*
 * Parses a v2 home-timeline page from a test resource into Tweet objects and checks the fields the
 * timeline rows read. parsePage splits the page's "data" array into one object per tweet, each
 * paired with the whole page's shared "includes", and hands it to Tweet.fromJsonV2 with session id
 * 7. The first test checks the first four results as a plain tweet, a retweet, a quote and a poll.
 * The second test edits the parsed JSON in place to add a video or GIF after the photo and checks
 * how the media string is built.
 */
package com.solvonex.mowen.albatross.tweet

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A home-timeline page in the v2 JSON, split per tweet the way the client does, through fromJsonV2. */
@RunWith(RobolectricTestRunner::class)
class TweetV2ParseTest {

    /**
     * Reads the resource again on each call, so every test starts from an unmodified tree. The
     * result keeps the order of the "data" array.
     */
    private fun parsePage(): List<Tweet> {
        val page = javaClass.getResourceAsStream("/home_timeline_v2.json")!!.reader().use { JsonParser.parseReader(it) }.asJsonObject
        val includes = page["includes"]
        // runBlocking lets fromJsonV2 run as a coroutine from this plain test method.
        return runBlocking {
            page.getAsJsonArray("data").map { tweet ->
                Tweet.fromJsonV2(JsonObject().apply { add("data", tweet); add("includes", includes) }, 7L)
            }
        }
    }

    @Test
    fun timelinePageGivesTheFieldsTheRowsShow() {
        // Destructuring takes the first four tweets, so the resource must list at least four, in
        // the order plain, retweet, quote, poll.
        val (plain, retweet, quote, poll) = parsePage()

        assertEquals(1001L, plain.id)
        assertEquals(7L, plain.sessionId)
        assertEquals("ann", plain.tag)
        assertEquals("Ann", plain.fullName)
        assertTrue(plain.verified)
        assertEquals("Fish & chips <3 > all https://example.com/fish ", plain.body)
        assertEquals("https://img.example/fish.jpg", plain.media)
        assertEquals(listOf(5, 2, 1, 3), listOf(plain.favoriteCount, plain.retweetCount, plain.quoteCount, plain.replyCount))
        assertEquals(1682935200000L, plain.timestamp)
        assertFalse(plain.isRetweet || plain.isQuote)

        assertTrue(retweet.isRetweet)
        assertEquals("bob", retweet.tag)
        // For a retweet, the original author's tag and name are kept apart from the retweeter's
        // tag "bob". The body and counts are the original tweet's.
        assertEquals(900L, retweet.originalId)
        assertEquals("carol", retweet.originalTag)
        assertEquals("Carol", retweet.originalName)
        assertEquals("Original words", retweet.body)
        assertEquals(40, retweet.favoriteCount)
        // The retweet's conversationId is the original's id, 900, not the retweet's own id.
        assertEquals(900L, retweet.conversationId)

        assertTrue(quote.isQuote)
        assertEquals(901L, quote.quoteId)
        assertEquals("carol", quote.quoteTag)
        assertEquals("Quoted & kept", quote.quoteBody)
        assertEquals("https://img.example/quoted.jpg", quote.quoteMedia)
        assertEquals("Look at this ", quote.body)

        // The !! makes the test fail here if the fourth tweet has no poll.
        val pollData = poll.getPollData()!!
        assertEquals(77L, pollData.id)
        assertTrue(pollData.openForVoting)
        assertEquals(listOf("Tea", "Coffee"), pollData.options.map { it.label })
        assertTrue(pollData.options[1].isWinner)
        // 42 is the sum over both options, Tea and Coffee.
        assertEquals(42, pollData.getTotalVotes())
    }

    @Test
    fun aVideoOrGifAfterAPhotoIsItsOwnMediaEntry() {
        // This tree is changed in place below. On the second pass the media array already holds
        // the "video" entry, and add on "attachments" replaces the first pass's keys.
        val page = javaClass.getResourceAsStream("/home_timeline_v2.json")!!.reader().use { JsonParser.parseReader(it) }.asJsonObject
        val includes = page["includes"].asJsonObject
        val tweet = page.getAsJsonArray("data")[0].asJsonObject
        for (type in listOf("video", "animated_gif")) {
            // Each added media entry uses the type name as its media_key, so the attachment key
            // below resolves to it.
            includes.getAsJsonArray("media").add(JsonParser.parseString("""{"media_key": "$type", "type": "$type"}"""))
            tweet.add("attachments", JsonParser.parseString("""{"media_keys": ["3_1", "$type"]}"""))
            val parsed = runBlocking { Tweet.fromJsonV2(JsonObject().apply { add("data", tweet); add("includes", includes) }, 7L) }
            // With a photo key first and a video or GIF key second, the expected media string is
            // the photo URL followed by "::USE_VIDEO-" and the tweet id 1001.
            assertEquals("https://img.example/fish.jpg::USE_VIDEO-1001", parsed.media)
        }
    }
}
