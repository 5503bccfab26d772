/*
 * Checks TweetMapper.toTweet on v1.1 statuses that a plain Gson parses into the Twitter Kit Tweet
 * model, with the session id passed as 7. In the retweet case, the body, media and favourite count
 * are expected from the retweeted status and the rest from the outer one. The quote case expects
 * empty strings where no media exists. The third test reuses the retweet JSON with a date 40 days
 * back to check relative time formatting.
 */
package app.misc

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.twitter.sdk.android.core.models.Tweet as V1Tweet

/** A v1.1 home-timeline retweet, read by Gson into the Twitter Kit model, mapped to a timeline row. */
@RunWith(RobolectricTestRunner::class)
class TweetMapperTest {

    /**
     * The outer status is bob's retweet, with favorite_count 0 and favorited true. The inner
     * status by carol holds the expanded URL, a photo and favorite_count 40.
     */
    private val status = """
        {"id": 2002, "created_at": "Mon May 01 11:00:00 +0000 2023", "favorited": true, "retweeted": false,
         "retweet_count": 7, "favorite_count": 0, "in_reply_to_status_id": 0,
         "source": "<a href=\"https://x.example\" rel=\"nofollow\">Albatross for Android</a>",
         "text": "RT @carol: Fish &amp; chips https://t.co/aa",
         "user": {"id": 2, "screen_name": "bob", "name": "Bob", "verified": false, "profile_image_url_https": "https://img.example/bob.png"},
         "entities": {"urls": [], "user_mentions": [{"screen_name": "carol", "name": "Carol"}]},
         "extended_entities": {"media": []},
         "retweeted_status": {"id": 900, "created_at": "Sun Apr 30 09:00:00 +0000 2023", "favorite_count": 40,
           "retweet_count": 7, "text": "Fish &amp; chips https://t.co/aa", "display_text_range": [0, 32],
           "source": "", "user": {"id": 3, "screen_name": "carol", "name": "Carol", "verified": true,
             "profile_image_url_https": "https://img.example/carol.png"},
           "entities": {"urls": [{"url": "https://t.co/aa", "expanded_url": "https://example.com/fish"}], "user_mentions": []},
           "extended_entities": {"media": [{"type": "photo", "media_url_https": "https://img.example/fish.jpg"}]}}}
    """.trimIndent()

    @Test
    fun retweetMapsToARow() {
        val v1 = GsonBuilder().create().fromJson(status, V1Tweet::class.java)
        val tweet = TweetMapper.toTweet(v1, 7L)

        assertEquals(2002L, tweet.id)
        assertEquals(7L, tweet.sessionId)
        // Expected to be the anchor text of the outer status's source.
        assertEquals("Albatross for Android", tweet.source)
        assertEquals("bob", tweet.tag)
        assertTrue(tweet.isRetweet)
        assertEquals(900L, tweet.originalId)
        assertEquals("carol", tweet.originalTag)
        // The body comes from the retweeted text, with &amp; unescaped and the t.co link replaced
        // by its expanded_url.
        assertEquals("Fish & chips https://example.com/fish", tweet.body)
        assertEquals("https://img.example/fish.jpg", tweet.media)
        // 40 is the inner status's count; the outer status's count is 0.
        assertEquals(40, tweet.favoriteCount)
        assertEquals(7, tweet.retweetCount)
        // favorited is taken from the outer status's flag.
        assertTrue(tweet.favorited)
        // Mon May 01 11:00:00 +0000 2023 in epoch milliseconds: 1,682,899,200 seconds at that
        // midnight, plus 39,600 for eleven hours, times 1000.
        assertEquals(1682938800000L, tweet.timestamp)
    }

    @Test
    fun aQuoteWithoutExtendedEntitiesMapsWithNoMedia() {
        val json = """
            {"id": 2003, "created_at": "Mon May 01 12:00:00 +0000 2023", "source": "", "text": "So true", "favorite_count": 0,
             "user": {"id": 2, "screen_name": "bob", "name": "Bob", "profile_image_url_https": "https://img.example/bob.png"},
             "entities": {"urls": [], "user_mentions": []}, "quoted_status_id": 900,
             "quoted_status": {"id": 900, "created_at": "Sun Apr 30 09:00:00 +0000 2023", "source": "", "text": "Fish and chips",
               "user": {"id": 3, "screen_name": "carol", "name": "Carol", "profile_image_url_https": "https://img.example/carol.png"},
               "entities": {"urls": [], "user_mentions": []}}}
        """.trimIndent()
        // Neither status has extended_entities.
        val tweet = TweetMapper.toTweet(GsonBuilder().create().fromJson(json, V1Tweet::class.java), 7L)

        assertEquals("So true", tweet.body)
        assertEquals("", tweet.media)
        assertEquals("carol", tweet.quoteTag)
        // quoteTag comes from the quoted status's user. Both media fields are expected empty, not
        // null.
        assertEquals("", tweet.quoteMedia)
    }

    @Test
    fun aTweetFortyDaysOldShowsItsWholeWeeks() {
        val fortyDaysAgo = java.time.Instant.now().minus(java.time.Duration.ofDays(40))
        // Uses the same pattern and English day and month names as the JSON created_at, in UTC.
        val createdAt = java.time.format.DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", java.util.Locale.US)
            .withZone(java.time.ZoneOffset.UTC).format(fortyDaysAgo)
        // Swaps the fixed date in the retweet JSON for the generated one.
        val v1 = GsonBuilder().create().fromJson(status.replace("Mon May 01 11:00:00 +0000 2023", createdAt), V1Tweet::class.java)
        val tweet = TweetMapper.toTweet(v1, 7L)

        // The row's relative time (the "absolute time" setting off): 40 days are 5 whole weeks.
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        assertEquals("5w", app.binding.TweetFormatter.formatTimestamp(context, tweet.timestamp, false))
    }
}
