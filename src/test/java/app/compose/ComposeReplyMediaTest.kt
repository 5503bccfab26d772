/*
 * Drives the reply and compose screens end to end against a local ApiServer under Robolectric: the
 * reply's reduce-replies dialog, a reply carrying an image chosen in the picker sheet, and images
 * pasted from the clipboard. Each test signs in through the main screen and reaches a screen from
 * the timeline, then posts. Image posts go through ImageTweetService, which the test starts by
 * hand from the intent the screen queued. Results are read back from the server's stored tweets
 * and media. The database singleton and LinkUtils.client are process-wide, so setup rebuilds the
 * client and teardown drops the database instance.
 */
package app.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.compose.ComposeActivity
import com.solvonex.mowen.albatross.compose.ImageTweetService
import com.solvonex.mowen.albatross.compose.ReplyActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.api.ApiServer

/** The reply's "reduce replies" dialog, a reply with an image, and an image pasted into the compose field. */
@RunWith(RobolectricTestRunner::class)
class ComposeReplyMediaTest {
    private lateinit var server: ApiServer
    private lateinit var home: MainActivity

    @Before
    fun start() {
        // Seeds one tweet by ben_codes that mentions two more users; reply() finds it on the
        // timeline by its "Launch party" text.
        server = ApiServer().start()
        server.addTweet(server.user("ben_codes").id, "Launch party @ann_writes @cat_photos tonight", null)
        // Signs in by pressing login on the start screen and yields the MainActivity that is
        // reached; LinkUtils.client is then built from the session this leaves active.
        home = StartTest.signIn { it.findViewById<View>(R.id.login).performClick() }
        LinkUtils.client = AlbatrossClient(TwitterCore.getInstance().sessionManager.activeSession)
    }

    @After
    fun stop() {
        server.stop()
        TwitterDatabase.getInstance(home).close()
        // Clears the private INSTANCE field by reflection, so the next test's getInstance opens a
        // new database instead of returning the closed one.
        TwitterDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Polls up to 1000 times. Each pass runs 50 ms of main-looper time, checks the condition, then
     * sleeps 20 ms for background threads. On timeout it fails with the latest toast text.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast())
    }

    /**
     * Walks fragments depth first through every child manager, so nested fragments such as the
     * timeline are found.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Collects the view and all its descendants, root first.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun timeline() = fragments(home.supportFragmentManager).first { it is TimelineFragment } as TimelineFragment

    private fun reply(): ReplyActivity {
        val list = timeline().getBinding2().timeline
        // The list is laid out again on each pass because the RecyclerView only creates rows
        // during layout, and the rows arrive after the timeline loads.
        waitFor { list.layout(list.left, list.top, list.right, list.bottom); visibleText(list).contains("Launch party") }
        list.getChildAt(0).findViewById<View>(R.id.reply).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The reply button starts ReplyActivity by intent; Robolectric records that intent, and
        // the test builds the activity from it and takes it through setup.
        val reply = Robolectric.buildActivity(ReplyActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The tweet replied to is looked up off the main thread; a send before it arrives goes nowhere.
        waitFor { reply.presenter.viewModel.tweet != null }
        return reply
    }

    private fun sendThroughTheImageService(finishing: () -> Boolean) {
        // The screen may close before the upload job has started the service.
        waitFor { finishing() && shadowOf(home.application).peekNextStartedService() != null }
        // Robolectric records the service start without running it, so the service is built from
        // the recorded intent and given one start command here.
        Robolectric.buildService(ImageTweetService::class.java, shadowOf(home.application).nextStartedService).create().startCommand(0, 1)
    }

    @Test
    fun reduceRepliesAsksOnlyWhenSeveralAreAddressed() {
        val reply = reply()
        // Waits for the prefix to show the author of the replied tweet before pressing the button.
        waitFor { reply.binding.replyPrefixText.text.toString() == "@ben_codes" }
        reply.binding.reduceRepliesButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing in the app counts the addressed users (replyCount stays 0), so no dialog opens.
        assertEquals(null, ShadowDialog.getLatestDialog())
        // Sets the count directly to 3. After the dialog is confirmed, the assertions expect the
        // count reduced to 1 and the prefix label to show replyText.
        reply.presenter.viewModel.replyCount = 3
        reply.binding.reduceRepliesButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, reply.presenter.viewModel.replyCount)
        assertEquals(reply.presenter.viewModel.replyText, reply.binding.replyPrefixText.text.toString())
    }

    @Test
    fun aReplyWithAnImageGoesUnderTheTweetWithItsMediaId() {
        val original = server.tweetWithText("Launch party @ann_writes @cat_photos tonight")
        val photo = home.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put("mime_type", "image/png"); put("_display_name", "cake.png") })!!
        // The supplier hands out a fresh four-byte stream each time the photo URI is opened; the
        // server is later expected to hold exactly those 4 bytes.
        shadowOf(home.contentResolver).registerInputStreamSupplier(photo) { java.io.ByteArrayInputStream(byteArrayOf(-119, 80, 78, 71)) }
        val reply = reply()
        reply.binding.imageButton.performClick()
        // 0 is PackageManager.PERMISSION_GRANTED, so this reports the image permission as granted
        // and lets the picker sheet open.
        reply.onRequestPermissionsResult(Integer.MAX_VALUE, arrayOf("android.permission.READ_MEDIA_IMAGES"), intArrayOf(0))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = reply.supportFragmentManager.fragments.first { it is ImageSelectSheet } as ImageSelectSheet
        val grid = views(sheet.requireView()).first { it is RecyclerView } as RecyclerView
        // The grid is measured and laid out at a fixed 320 by 400 so its view holders exist;
        // without layout, findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 320, 400)
        // Picks the photo by clicking the first view with a click listener inside the item at
        // adapter position 1.
        views(grid.findViewHolderForAdapterPosition(1)!!.itemView).first { it.hasOnClickListeners() }.performClick()
        // Cancelling the sheet hands the selection back to the reply; the assertion below expects
        // one media item.
        sheet.dialog?.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, reply.presenter.viewModel.media.size)
        reply.binding.field.setText("Save me a slice")
        reply.binding.tweetButton.performClick()
        sendThroughTheImageService { reply.isFinishing }
        // Matched by ending because the posted reply text can carry the mention prefix ahead of
        // the typed words.
        waitFor { server.tweets().any { it.text.endsWith("Save me a slice") } }
        val sent = server.tweets().single { it.text.endsWith("Save me a slice") }
        // The posted tweet must reply to the seeded tweet and carry one media id whose stored
        // bytes are the four supplied.
        assertEquals(original.id, sent.inReplyToTweetId)
        assertEquals(4, server.media(sent.mediaIds.single()).bytes().size)
    }

    @Test
    fun anImagePastedIntoTheFieldGoesOutWithTheTweet() {
        val photo = android.net.Uri.parse("content://media/external/images/media/77")
        // Backs the pasted URI with a four-byte stream that the upload reads.
        shadowOf(home.contentResolver).registerInputStream(photo, java.io.ByteArrayInputStream(byteArrayOf(-1, -40, -1, 9)))
        timeline().getBinding2().fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The floating button starts ComposeActivity by intent, and the activity is built from the
        // recorded intent.
        val compose = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        compose.getSystemService(ClipboardManager::class.java).setPrimaryClip(
            ClipData(android.content.ClipDescription("photo", arrayOf("image/jpeg")), ClipData.Item(photo)))
        // Invokes the field's paste action directly, as a context-menu paste would, so the app's
        // paste handling reads the clipboard.
        compose.binding.field.onTextContextMenuItem(android.R.id.paste)
        assertEquals("image/jpeg", compose.viewModel.media.single().mimeType)
        compose.binding.field.setText("Pasted gull")
        compose.binding.tweetButton.performClick()
        sendThroughTheImageService { compose.isFinishing }
        waitFor { server.tweetWithText("Pasted gull") != null }
        assertEquals(4, server.media(server.tweetWithText("Pasted gull").mediaIds.single()).bytes().size)
    }

    @Test
    fun aSecondImagePastedIntoAReplyReplacesTheFirst() {
        val gull = android.net.Uri.parse("content://media/external/images/media/77")
        val tern = android.net.Uri.parse("content://media/external/images/media/78")
        shadowOf(home.contentResolver).registerInputStream(gull, java.io.ByteArrayInputStream(byteArrayOf(-1, -40, -1, 9)))
        shadowOf(home.contentResolver).registerInputStream(tern, java.io.ByteArrayInputStream(byteArrayOf(-1, -40, -1, 9, 9, 9)))
        val reply = reply()
        // Both images are pasted in turn into the same reply before sending.
        for (photo in listOf(gull, tern)) {
            reply.getSystemService(ClipboardManager::class.java).setPrimaryClip(
                ClipData(android.content.ClipDescription("photo", arrayOf("image/jpeg")), ClipData.Item(photo)))
            reply.binding.field.onTextContextMenuItem(android.R.id.paste)
        }
        reply.binding.field.setText("Tern, not gull")
        reply.binding.tweetButton.performClick()
        sendThroughTheImageService { reply.isFinishing }
        waitFor { server.tweets().any { it.text.endsWith("Tern, not gull") } }
        // The two streams differ in length, 4 and 6 bytes. A single uploaded media of 6 bytes
        // therefore shows that the second image replaced the first instead of being added beside
        // it.
        assertEquals(6, server.media(server.tweets().single { it.text.endsWith("Tern, not gull") }.mediaIds.single()).bytes().size)
    }
}
