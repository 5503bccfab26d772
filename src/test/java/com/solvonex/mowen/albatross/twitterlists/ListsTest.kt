/*
 * Tests the lists logic below the screens against a local ApiServer: sorting, create and edit
 * through ListCreateDialog, pin and delete coroutines, and adding a user from the list picker.
 * signIn starts the server, sets the session and resets the client before each test. Tests call
 * the coroutines and dialogs directly with a bare AppCompatActivity. They then check the server's
 * records and the view model's LiveData, polling with waitFor where updates land on the main
 * looper.
 */
package com.solvonex.mowen.albatross.twitterlists

import albatross.twitterlists.DeleteListCoroutine
import albatross.twitterlists.ListCreateDialog
import albatross.twitterlists.PinListCoroutine
import albatross.twitterlists.SetSortModeContinuation
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.misc.LinkUtils
import app.settings2.AppPreferences
import android.widget.CompoundButton
import android.widget.EditText
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.api.ApiServer

/** The lists' rules against the API server stand-in: sorting, create/edit, pin, delete, add a member. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    private lateinit var server: ApiServer
    /**
     * Lazy, so an activity is built only in tests that use one.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Before
    fun signIn() {
        server = ApiServer().start()
        val userId = server.signedInUserId()
        TwitterCore.getInstance().sessionManager.setActiveSession(
            TwitterSession(TwitterAuthToken(server.tokenFor(userId), ""), userId, server.user(userId).screenName)
        )
        AlbatrossClient.instance = null
        LinkUtils.INSTANCE.switchAccount()
    }

    @After
    fun stopServer() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        repeat(1000) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(done())
    }

    /**
     * Builds the view model from the factory with this activity's preferences and points it at the
     * signed-in user.
     */
    private fun viewModel() = TwitterListsViewModel.ViewModelFactory(AppPreferences(activity))
        .create(TwitterListsViewModel::class.java).also { it.userId = server.signedInUserId() }

    @Test
    fun memberCountSortsAsNumbersWithPinnedListsFirst() {
        // "Work" gets 10 members and a new list 9: as text "10" would sort before "9".
        (1L..9L).forEach { server.listNamed("Work").members.add(1000 + it) }
        runBlocking { LinkUtils.client.getUserTweets() }
        val viewModel = viewModel()
        // The test name links sort order 2 to member count.
        viewModel.sortOrder = 2
        runBlocking { com.solvonex.mowen.albatross.client.CreateList(LinkUtils.client, "Nine", "", false) }
        (1L..9L).forEach { server.listNamed("Nine").members.add(2000 + it) }
        // Re-sorts through SetSortModeContinuation. "Bird people" stays first as the pinned list,
        // and "Nine" (9 members) comes before "Work" (10), an order that only a numeric comparison
        // gives.
        runBlocking { SetSortModeContinuation(viewModel, null).invoke(MainScope()) }
        assertEquals(listOf("Bird people", "Nine", "Work"), viewModel.lists.value!!.map { it.name })
    }

    @Test
    fun createThenEditKeepsNameAndDescriptionApart() {
        // A null list opens the dialog in create mode; passing a fetched list below opens it for
        // editing.
        val create = ListCreateDialog(activity, null, MainScope())
        create.dialog.show()
        create.dialog.findViewById<EditText>(R.id.name)!!.setText("Sea birds")
        create.dialog.findViewById<EditText>(R.id.desc)!!.setText("Gulls and terns")
        // Checking the privacy switch creates a private list on the server.
        create.dialog.findViewById<CompoundButton>(R.id.privacy)!!.isChecked = true
        create.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { server.listNamed("Sea birds") != null }
        assertEquals("Gulls and terns", server.listNamed("Sea birds").description)
        assertTrue(server.listNamed("Sea birds").isPrivate)

        // Fetches the created list from the server to seed the edit dialog.
        val list = runBlocking { com.solvonex.mowen.albatross.client.ListFetch(LinkUtils.client, server.listNamed("Sea birds").id) }!!
        val edit = ListCreateDialog(activity, list, MainScope())
        edit.dialog.show()
        assertEquals("Sea birds", edit.dialog.findViewById<EditText>(R.id.name)!!.text.toString())
        assertEquals("Gulls and terns", edit.dialog.findViewById<EditText>(R.id.desc)!!.text.toString())
        // Only the name changes; the description must survive the edit unchanged.
        edit.dialog.findViewById<EditText>(R.id.name)!!.setText("Shore birds")
        edit.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { server.listNamed("Shore birds") != null }
        assertEquals("Gulls and terns", server.listNamed("Shore birds").description)
    }

    @Test
    fun pinUnpinAndDelete() {
        val me = server.signedInUserId()
        val work = server.listNamed("Work").id
        val viewModel = viewModel()
        // With false as the first argument the list ends up pinned on the server; with true,
        // below, it is unpinned.
        runBlocking { PinListCoroutine(false, work, viewModel) }
        assertTrue(work in server.pinnedLists(me))
        // The view model's list reaches the main looper later, so the test polls for the pinned
        // flag.
        waitFor { viewModel.lists.value?.first { it.id == work }?.isPinned == true }
        runBlocking { PinListCoroutine(true, work, viewModel) }
        assertFalse(work in server.pinnedLists(me))
        runBlocking { DeleteListCoroutine(work) }
        // After DeleteListCoroutine the server no longer holds the list.
        assertNull(server.list(work))
    }

    @Test
    fun addUserToListFromTheListDialog() {
        val dan = server.user("dan_quiet").id
        // Launched rather than awaited, because addUserToList shows a dialog; the test polls for
        // it below.
        MainScope().launch { addUserToList(activity, dan) }
        waitFor { ShadowAlertDialog.getLatestDialog() != null }
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        val items = dialog.listView
        // Finds the "Work" item by its label, so the test doesn't rely on the item order.
        val work = (0 until items.count).first { items.adapter.getItem(it) == "Work" }
        items.performItemClick(items.getChildAt(work), work, items.adapter.getItemId(work))
        waitFor { dan in server.listMembers(server.listNamed("Work").id) }
    }
}
