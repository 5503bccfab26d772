/*
 * Checks how OutsideSourceActivity routes links opened from other apps. open() builds the activity
 * through setup() with an ACTION_VIEW intent for the link, asserts that it finishes itself, and
 * returns the intent it started. Status links, including ones with trailing path parts, go to
 * ViewTweetActivity with the id as the long extra "ID". Single-name links go to ProfileActivity
 * with the name as "TAG". A redirect link routes by the URL in its url parameter, and any other
 * link goes to a chooser that wraps a view intent for the installed browser.
 */
package com.solvonex.mowen.albatross.tweet

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity
import com.solvonex.mowen.albatross.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** twitter.com links opened from other apps: a status opens the tweet screen, a name the profile, a redirect its target. */
@RunWith(RobolectricTestRunner::class)
class OutsideSourceActivityTest {
    private fun open(link: String): Intent {
        val activity = Robolectric.buildActivity(OutsideSourceActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link), ApplicationProvider.getApplicationContext(), OutsideSourceActivity::class.java)).setup().get()
        assertTrue(activity.isFinishing)
        // The next recorded intent is consumed here and would be null if the activity started
        // nothing.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aStatusLinkOpensTheTweet() {
        val next = open("https://twitter.com/ann_writes/status/1234")
        assertEquals(ViewTweetActivity::class.java.name, next.component!!.className)
        assertEquals(1234L, next.getLongExtra("ID", 0))
    }

    @Test
    fun aProfileLinkOpensTheProfile() {
        val next = open("https://twitter.com/ann_writes")
        assertEquals(ProfileActivity::class.java.name, next.component!!.className)
        assertEquals("ann_writes", next.getStringExtra("TAG"))
    }

    @Test
    fun namesWithDigitsOpenTheProfileAndTheRedirectedTweet() {
        assertEquals("sailor99", open("https://twitter.com/sailor99").getStringExtra("TAG"))
        // Uri.encode keeps the nested link as one url query value. The digits in "sailor99" must
        // stay part of the name in both the profile link and the redirected status link.
        val next = open("https://twitter.com/i/redirect?url=" + Uri.encode("https://twitter.com/sailor99/status/88"))
        assertEquals(ViewTweetActivity::class.java.name, next.component!!.className)
        assertEquals(88L, next.getLongExtra("ID", 0))
    }

    @Test
    fun aRedirectLinkOpensTheTweetItCarries() {
        // The extra t parameter after url must not change the target, which is still status 77.
        val next = open("https://twitter.com/i/redirect?url=" + Uri.encode("https://twitter.com/ben_codes/status/77") + "&t=1")
        assertEquals(ViewTweetActivity::class.java.name, next.component!!.className)
        assertEquals(77L, next.getLongExtra("ID", 0))
    }

    @Test
    fun anyOtherLinkGoesToTheBrowser() {
        val browser = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" }
        }
        val packages = shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().packageManager)
        // The package manager is told a browser resolves DEFAULT_HTTPS_INTENT, so a view intent
        // can be addressed to it.
        packages.addResolveInfoForIntent(app.misc.LinkUtils.DEFAULT_HTTPS_INTENT, browser)
        // This path is neither a status nor a single name, so it must go to a chooser. The chooser
        // wraps a view intent for the browser's package, carrying the unchanged link.
        val next = open("https://twitter.com/i/lists/55")
        assertEquals(Intent.ACTION_CHOOSER, next.action)
        val view = next.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("org.example.browser", view.`package`)
        assertEquals("https://twitter.com/i/lists/55", view.dataString)
    }

    @Test
    fun aPhotoLinkOpensItsTweetAndANameWithStatusOpensTheProfile() {
        // The trailing photo path still yields status 1234. A name that merely starts with
        // "status" must still open that profile.
        val next = open("https://twitter.com/ann_writes/status/1234/photo/1")
        assertEquals(ViewTweetActivity::class.java.name, next.component!!.className)
        assertEquals(1234L, next.getLongExtra("ID", 0))
        val profile = open("https://twitter.com/statusbot")
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("statusbot", profile.getStringExtra("TAG"))
    }
}
