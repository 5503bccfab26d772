/*
 * Calls the message long-press menu listener directly with fake menu items built from resource
 * ids. Each click is checked by its return value and by what it leaves behind: the clipboard's
 * first item after copy, and the id passed to the delete callback after delete.
 */
package com.solvonex.mowen.albatross.dms

import android.content.ClipboardManager
import androidx.appcompat.app.AppCompatActivity
import app.dm.ui.MessageMenuItemClickListener
import com.solvonex.mowen.albatross.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** The long-press menu of a message: copy puts its text on the clipboard, delete hands its id on, other items are not handled. */
@RunWith(RobolectricTestRunner::class)
class MessageMenuTest {
    /**
     * Built with id 42 and the text "Lunch tomorrow?"; the assertions below expect these two
     * values back, so changing either argument means changing them too.
     */
    private val message = Message(42L, 1L, 2L, "Ann Writer", "", "Lunch tomorrow?", "", 1, 0L)

    @Test
    fun copyDeleteAndUnknownItems() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // This stays null until the delete callback runs, so the null check after copy shows that
        // copy does not also delete.
        var deleted: Long? = null
        val menu = MessageMenuItemClickListener(activity, message) { deleted = it }

        assertTrue(menu.onMenuItemClick(RoboMenuItem(R.id.action_copy_text)))
        assertEquals("Lunch tomorrow?", activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertNull(deleted)

        assertTrue(menu.onMenuItemClick(RoboMenuItem(R.id.action_delete_message)))
        assertEquals(42L, deleted)

        // The listener has no case for R.id.toolbar; returning false tells the menu the click was
        // not consumed.
        assertFalse(menu.onMenuItemClick(RoboMenuItem(R.id.toolbar)))
    }
}
