package app.util

import android.text.style.URLSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tweet text gets its links: long web links shortened on screen but opening the full address, mentions and tags. */
@RunWith(RobolectricTestRunner::class)
class LinkifyTest {

    @Test
    fun longLinksAreShortenedAndMentionsAndTagsLinked() {
        val url = "https://www.example.com/a/very/long/path/that/goes/on/and/on/for/a/while"
        val text = AppUtils.linkify("Hi @ann see $url #fish")

        assertEquals("Hi @ann see example.com/a/very/long/path/that/goes/on/and/on/f… #fish", text.toString())
        val spans = text.getSpans(0, text.length, URLSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("@ann", url, "#fish"), spans.map { it.url })
    }
}
