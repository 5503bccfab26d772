/*
 * Opens the DM screens straight from intents. MainActivity takes a "fragment" extra of "DM" for
 * the inbox, or "DC" plus ID and NAME for one conversation; the share activity and the bubble are
 * opened the same way. Each screen's views are reached through the fragment's getBinding2 cast to
 * its binding type, and rows are found by the text they show. Tests that open a conversation
 * directly call runBlockingRefresh first, so that server messages are already stored locally. The
 * After hook runs forgetDatabase and then stops the server.
 */
package com.solvonex.mowen.albatross.dms

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.binding2.ComposeImageBinding
import app.binding2.RefreshListBindingBase
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.notifications.BubbleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import standin.api.ApiServer

/**
 * The DM screens driven as a user would, from MainActivity's DM and DC routes, the share sheet and
 * the bubble. Pending: runs once BaseActivity, MainActivity, the data-binding mapper, ThemeUtils/
 * BindingAdapter, MediaView, the shared click classes (ClickDispatcher, ClickRouter, CallbackHandler,
 * ReplyClickListener, ClickHandler, LongClickListener) and Layouts are in the build (it passed with
 * throwaway stand-ins for those).
 */
@RunWith(RobolectricTestRunner::class)
class DmScreensTest {
    private lateinit var server: ApiServer

    @Before
    fun start() { server = startSignedIn() }

    @After
    fun stop() {
        forgetDatabase()
        server.stop()
    }

    /**
     * The extras lambda shapes the intent, and setup() runs the screen through resume.
     */
    private fun open(extras: Intent.() -> Unit): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).apply(extras)
    ).setup().get()

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    /**
     * Returns the first RecyclerView found in a depth-first walk, or null if there is none.
     */
    private fun firstList(view: View): RecyclerView? =
        if (view is RecyclerView) view
        else if (view is android.view.ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { firstList(view.getChildAt(it)) } else null

    private fun RecyclerView.rowWith(text: String): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { text in texts(it) }

    /**
     * inbox takes the first DmInboxFragment. conversation takes the last DmConvoFragment, which is
     * the newest one if several are attached.
     */
    private fun inbox(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<DmInboxFragment>().first()

    private fun conversation(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<DmConvoFragment>().last()

    @Test
    fun inboxShowsOneRowPerConversationAndARowOpensIt() {
        val activity = open { putExtra("fragment", "DM") }
        val list = (inbox(activity).getBinding2() as RefreshListBindingBase).list
        waitFor("conversations listed") { list.rowWith("Ben Coder") != null && list.rowWith("Ann Writer") != null }
        // Exactly two rows, one per partner with messages in the seed data.
        assertEquals(2, list.adapter!!.itemCount)

        list.rowWith("Ann Writer")!!.performClick()
        waitFor("conversation open") { activity.supportFragmentManager.fragments.any { it is DmConvoFragment } }
        val convo = conversation(activity).getBinding2() as ComposeImageBinding
        waitFor("messages shown") { convo.mediaList.rowWith("Yes, it was great.") != null }
        // The conversation's toolbar shows the partner's display name.
        assertEquals("Ann Writer", convo.toolbar.title)
    }

    @Test
    fun pullToRefreshStoresNewMessages() {
        val activity = open { putExtra("fragment", "DM") }
        val binding = inbox(activity).getBinding2() as RefreshListBindingBase
        waitFor("conversations listed") { binding.list.adapter!!.itemCount == 2 }
        val cat = server.user("cat_photos")
        // asUser sends as another user, so the signed-in user receives a message from a partner
        // not listed before.
        asUser(server, cat.id) { it.createDirectMessage(server.signedInUserId(), null, "New photos are up") }

        // Turns the spinner on as a pull would. The next statement then calls the layout's refresh
        // listener, read by reflection from its private mListener field, since only a real gesture
        // calls it.
        binding.refreshLayout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("new conversation listed") { binding.list.rowWith("Cat Photos") != null }
        // The spinner is turned off again once the refresh has finished.
        waitFor("spinner stopped") { !binding.refreshLayout.isRefreshing }
    }

    @Test
    fun newConversationDialogOpensTheConversation() {
        val activity = open { putExtra("fragment", "DM") }
        (inbox(activity).getBinding2() as RefreshListBindingBase).fab.performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The dialog's user list is the first RecyclerView under its window's decor view.
        val users = firstList(dialog.window!!.decorView)!!
        waitFor("followers listed") { users.rowWith("Cat Photos") != null }
        users.rowWith("Cat Photos")!!.performClick()

        // Picking a user closes the dialog at once, before the conversation opens.
        assertFalse(dialog.isShowing)
        waitFor("conversation open") { activity.supportFragmentManager.fragments.any { it is DmConvoFragment } }
        assertEquals("Cat Photos", (conversation(activity).getBinding2() as ComposeImageBinding).toolbar.title)
    }

    @Test
    fun typedMessageIsSentAndShown() {
        val ben = server.user("ben_codes")
        val activity = open { putExtra("fragment", "DC"); putExtra("ID", ben.id); putExtra("NAME", ben.name) }
        val convo = conversation(activity).getBinding2() as ComposeImageBinding
        convo.textInput.setText("See you at noon")
        convo.sendButton.performClick()

        // The input is cleared and the toast is shown straight away, while the server send
        // finishes later.
        assertEquals("", convo.textInput.text.toString())
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast())
        waitFor("sent to the server") { server.messages().any { it.text == "See you at noon" && it.recipientId == ben.id } }
        waitFor("shown in the conversation") { convo.mediaList.rowWith("See you at noon") != null }
    }

    @Test
    fun pickedImageIsPreviewedUploadedAndSent() {
        val ben = server.user("ben_codes")
        val activity = open { putExtra("fragment", "DC"); putExtra("ID", ben.id); putExtra("NAME", ben.name) }
        val convo = conversation(activity).getBinding2() as ComposeImageBinding
        convo.primaryImage.performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        // Passing all zeros answers every requested permission with PERMISSION_GRANTED, whose
        // value is 0.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // Idling lets the image sheet appear after the grant.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<app.compose.ImageSelectSheet>().single()

        val file = java.io.File.createTempFile("beach", ".png").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val picked = com.solvonex.mowen.albatross.compose.UploadMedia(android.net.Uri.fromFile(file), "image/png")
        @Suppress("UNCHECKED_CAST")
        (sheet.listener as (List<com.solvonex.mowen.albatross.compose.UploadMedia>) -> Unit)(listOf(picked))
        assertEquals(android.net.Uri.fromFile(file), convo.mImageUri)
        // The file is read asynchronously; the wait ends once all 300 bytes are in memory.
        waitFor("image read") { picked.data.size == 300 }

        convo.textInput.setText("The beach")
        convo.sendButton.performClick()
        waitFor("sent with the image") { server.messages().any { it.text == "The beach" && it.mediaId != null } }
        // The server's stored media must be exactly as long as the file that was sent.
        assertEquals(300, server.media(server.messages().last().mediaId).bytes().size)
    }

    @Test
    fun longPressCopiesOrDeletesAMessage() {
        runBlockingRefresh()
        val ben = server.user("ben_codes")
        val activity = open { putExtra("fragment", "DC"); putExtra("ID", ben.id); putExtra("NAME", ben.name) }
        val list = (conversation(activity).getBinding2() as ComposeImageBinding).mediaList
        waitFor("message shown") { list.rowWith("Lunch tomorrow?") != null }

        // choose long-presses the message, which opens a popup, and runs that popup's click
        // listener for the given menu item.
        fun choose(item: Int) {
            val row = list.rowWith("Lunch tomorrow?")!!
            (row.findViewById<View>(R.id.message_text)).performLongClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        }
        choose(R.id.action_copy_text)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("Lunch tomorrow?", clipboard.primaryClip!!.getItemAt(0).text.toString())

        choose(R.id.action_delete_message)
        waitFor("deleted on the server") { server.messages().none { it.text == "Lunch tomorrow?" } }
        waitFor("gone from the list") { list.rowWith("Lunch tomorrow?") == null }
    }

    @Test
    fun sharedTextGoesIntoThePickedConversation() {
        runBlockingRefresh()
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this")
        // Checks that the share activity is registered to handle plain-text ACTION_SEND.
        val chosen = ApplicationProvider.getApplicationContext<android.content.Context>().packageManager.queryIntentActivities(send, 0)
        assertTrue(DirectMessageShareActivity::class.java.name in chosen.map { it.activityInfo.name })
        val share = Robolectric.buildActivity(DirectMessageShareActivity::class.java, send).setup().get()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.inbox)
        waitFor("conversations listed") { list.rowWith("Ben Coder") != null }
        list.rowWith("Ben Coder")!!.performClick()

        // Picking a conversation starts MainActivity with "DC" and the partner's ID, and the share
        // screen finishes.
        val next = shadowOf(share).nextStartedActivity
        assertEquals("DC", next.getStringExtra("fragment"))
        assertEquals(server.user("ben_codes").id, next.getLongExtra("ID", 0))
        assertTrue(share.isFinishing)
        // The started intent is fed to a new MainActivity, whose conversation input must already
        // hold the shared text.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals("Look at this", (conversation(main).getBinding2() as ComposeImageBinding).textInput.text.toString())
    }

    @Test
    fun bubbleOpensThatConversation() {
        runBlockingRefresh()
        val ann = server.user("ann_writes")
        val bubble = Robolectric.buildActivity(BubbleActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), BubbleActivity::class.java).putExtra("RECIPIENT_ID", ann.id)).setup().get()
        // With a RECIPIENT_ID extra, the bubble stays open.
        assertFalse(bubble.isFinishing)
        val convo = bubble.supportFragmentManager.fragments.filterIsInstance<DmConvoFragment>().single().getBinding2() as ComposeImageBinding
        // The title is looked up asynchronously, so the test waits for it.
        waitFor("title looked up") { convo.toolbar.title == "Ann Writer" }
        // Three stored messages with this partner, the same count the view model test finds.
        waitFor("messages shown") { convo.mediaList.adapter!!.itemCount == 3 }
    }

    /**
     * Fills the local store with a separate DMViewModel over the same database, and blocks until
     * it is done, before any screen reads from it.
     */
    private fun runBlockingRefresh() {
        val viewModel = DMViewModel(com.solvonex.mowen.albatross.twitter.TwitterDatabase.getInstance(ApplicationProvider.getApplicationContext()))
        kotlinx.coroutines.runBlocking { viewModel.refreshMessages().join() }
    }
}
