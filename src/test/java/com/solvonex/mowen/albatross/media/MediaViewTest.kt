package com.solvonex.mowen.albatross.media

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.dms.startSignedIn
import com.solvonex.mowen.albatross.dms.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.ApiServer

/** Media in a tweet row: up to four pictures, data saver's tap to load then tap to open, and a link's preview. */
@RunWith(RobolectricTestRunner::class)
class MediaViewTest {
    private lateinit var server: ApiServer
    private lateinit var activity: AppCompatActivity

    @Before
    fun start() {
        server = startSignedIn()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun stop() = server.stop()

    /**
     * Builds the view with an empty attribute set and makes it the activity's content view, so a
     * click's startActivity goes through the activity and its shadow records the intent.
     */
    private fun mediaView(): MediaView = MediaView(activity, Robolectric.buildAttributeSet().build()).also { activity.setContentView(it) }

    @Test
    fun dataSaverLoadsOnTheFirstTapAndOpensOnTheSecond() {
        // In tap-to-load mode the first click on a picture only loads it, so the test expects only
        // the second click to start the viewer.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("photosMode", "Tap to load").commit()
        val urls = listOf(server.baseUrl() + "media/a.png", server.baseUrl() + "media/b.png")
        val view = mediaView()
        // The view takes its media URLs as one string joined with "::"; two URLs fill slots one
        // and two and leave slot three hidden.
        view.setMedia(urls.joinToString("::"), null)
        val second = view.findViewById<View>(R.id.two)
        assertEquals(View.VISIBLE, second.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.three).visibility)
        second.performClick()
        second.performClick()
        // The recorded intent must carry the whole URL list and POSITION 1, the zero-based index
        // of the clicked second picture, not just the one tapped URL.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MediaActivity::class.java.name, opened.component!!.className)
        assertArrayEquals(urls.toTypedArray(), opened.getStringArrayExtra("URLS"))
        assertEquals(1, opened.getIntExtra("POSITION", -1))
    }

    @Test
    fun aLinkWithoutMediaShowsItsPreview() {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("linkPreview", true).commit()
        val view = mediaView()
        // No media string, only tweet text that holds a link, with linkPreview switched on; the
        // preview view must then become visible.
        view.setMedia(null, "Read https://example.com/pages/seabirds")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.link_preview).visibility)
    }
}
