/*
 * Opens MediaActivity with intent extras, the way a tweet would, and checks its pager, video
 * player, share and save actions, and drag to dismiss. Setup signs in against the local API server
 * and registers the Gallery provider under the authority "media". It also points MediaStore image
 * entry 1 at the saved stream, so a save can be checked by byte count. open records each activity
 * controller, and @After tears them down before stopping the server.
 */
package com.solvonex.mowen.albatross.media

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.Player
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.dms.startSignedIn
import com.solvonex.mowen.albatross.dms.waitFor
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.api.ApiServer
import java.io.File

/** The media viewer as a tweet's picture or video opens it: pager, video, share, save, drag to dismiss. */
@RunWith(RobolectricTestRunner::class)
class MediaActivityTest {
    private lateinit var server: ApiServer

    /**
     * Receives the bytes written to gallery entry 1; JUnit creates a new instance for each test,
     * so each test starts with an empty stream.
     */
    private val saved = java.io.ByteArrayOutputStream()

    /** The gallery (MediaStore) as Robolectric lacks it: an insert gives entry 1, whose bytes land in [saved]. */
    class Gallery : android.content.ContentProvider() {
        override fun onCreate() = true
        // Every insert returns the given uri with "1" appended, which is the uri whose output
        // stream is registered in setup.
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri = Uri.withAppendedPath(uri, "1")
        // The other operations return no rows and change nothing.
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun update(u: Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri) = null
    }

    @Before
    fun start() {
        server = startSignedIn()
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        val resolver = ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
        shadowOf(resolver).registerOutputStream(Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved)
        // FileProvider keeps each authority's roots from the first test's data folder.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
    }

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<MediaActivity>>()

    @After
    fun stop() {
        // Each controller is taken through pause, stop and destroy in lifecycle order.
        opened.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun open(vararg extras: Pair<String, Any>): MediaActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MediaActivity::class.java)
        // Extras keep their type if they are string arrays, ints or booleans; any other value is
        // put as its toString().
        for ((key, value) in extras) when (value) {
            is Array<*> -> intent.putExtra(key, value.map { it as String }.toTypedArray())
            is Int -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
        // The controller is recorded before setup() runs, so @After tears it down even if setup
        // fails.
        return Robolectric.buildActivity(MediaActivity::class.java, intent).also { opened.add(it) }.setup().get()
    }

    private fun sharedUri(activity: MediaActivity): Uri {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // Peeking does not use up the intent; nextStartedActivity takes it afterwards.
        waitFor("a share sheet") { app.peekNextStartedActivity() != null }
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared file's uri is in EXTRA_STREAM of the intent that the chooser wraps.
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra(Intent.EXTRA_STREAM)!!
    }

    @Test
    fun picturesOpenAtTheTappedOneAndShareAsPng() {
        val urls = arrayOf(server.baseUrl() + "media/first.png", server.baseUrl() + "media/second.png")
        // POSITION 1 opens on the second of the two urls, as the checks below expect.
        val activity = open("URLS" to urls, "POSITION" to 1, "TYPE" to "picture")
        waitFor("the second picture shown") {
            (activity.binding.imagesList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 1
        }
        assertEquals(2, activity.binding.imagesList.adapter!!.itemCount)
        assertEquals(urls[1], activity.pictureInPicture.currentImageUrl)

        activity.binding.toolbar!!.menu.performIdentifierAction(R.id.action_share, 0)
        // A shared picture is written to images/image_sharing.png under the cache dir, and that
        // file must not be empty.
        assertTrue(sharedUri(activity).toString().endsWith("images/image_sharing.png"))
        assertTrue(File(activity.cacheDir, "images/image_sharing.png").length() > 0)
    }

    @Test
    fun aVideoLoopsAndIsSharedAsTheMp4ItWasSavedAs() {
        // SIZE is passed as the string "120x80".
        val activity = open("URL" to server.baseUrl() + "media/clip.mp4", "SIZE" to "120x80", "TYPE" to "video", "REPEAT" to true)
        assertTrue(activity.player!!.isPlaying)
        // REPEAT set to true is expected to give REPEAT_MODE_ALL.
        assertEquals(Player.REPEAT_MODE_ALL, activity.player!!.repeatMode)

        activity.binding.toolbar!!.menu.performIdentifierAction(R.id.action_share, 0)
        assertTrue(sharedUri(activity).toString().endsWith("videos/video_sharing.mp4"))
        assertTrue(File(activity.cacheDir, "videos/video_sharing.mp4").length() > 0)
    }

    @Test
    fun savingAPictureStoresItInTheGallery() {
        val activity = open("URLS" to arrayOf(server.baseUrl() + "media/first.png"), "POSITION" to 0, "TYPE" to "picture")
        waitFor("the picture shown") { activity.binding.imagesList.childCount == 1 }
        activity.binding.toolbar!!.menu.performIdentifierAction(R.id.action_download, 0)
        // Waits for the success toast, then checks that bytes reached saved through gallery entry
        // 1.
        waitFor("saved") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.status_successful_download) }
        assertTrue(saved.size() > 0)
    }

    private fun dragDown(activity: MediaActivity) {
        val time = SystemClock.uptimeMillis()
        // A down at y 0 and a move and up at y 2000, all at x 10 with one timestamp, make a 2000
        // px drag downwards.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 2000f, MotionEvent.ACTION_UP to 2000f)) {
            activity.binding.dismissLayout.onTouchEvent(MotionEvent.obtain(time, time, action, 10f, y, 0))
        }
    }

    @Test
    fun draggingDownFarEnoughDismisses() {
        val activity = open("URLS" to arrayOf(server.baseUrl() + "media/first.png"), "TYPE" to "picture")
        dragDown(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aZoomedPictureOrSwipeDismissOffKeepsTheScreen() {
        val zoomed = open("URLS" to arrayOf(server.baseUrl() + "media/first.png"), "TYPE" to "picture")
        // Setting mediaState.content to true is this test's zoomed case, and it keeps the drag
        // from dismissing.
        zoomed.mediaState.content = true
        dragDown(zoomed)
        assertTrue(!zoomed.isFinishing)

        // swipeDismiss is committed as false before the second activity is built.
        zoomed.settings.getPreferences().edit().putBoolean("swipeDismiss", false).commit()
        val off = open("URLS" to arrayOf(server.baseUrl() + "media/first.png"), "TYPE" to "picture")
        dragDown(off)
        assertTrue(!off.isFinishing)
    }
}
