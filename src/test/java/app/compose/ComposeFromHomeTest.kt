/*
 * Runs the signed-in app under Robolectric against a local API server, starting from the home
 * screen. It checks the compose, reply, thread, poll, image, share and scheduling flows by what
 * the server records. Each test signs in fresh in start, and stop clears premium ownership and the
 * database singleton, so tests share no state. Screens are reached as a user reaches them: a press
 * starts an intent, and the test captures it and builds the activity itself. idle runs the main
 * looper once, while waitFor keeps moving the clock until background work shows its result.
 */
package app.compose

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.misc.LinkUtils
import app.poll.PollDialog
import com.android.billingclient.api.BillingForTests
import com.google.android.material.button.MaterialButton
import com.solvonex.mowen.albatross.compose.ImageTweetService
import com.solvonex.mowen.albatross.compose.ReplyActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import android.app.AlarmManager
import android.provider.MediaStore
import android.view.ViewGroup
import java.util.Calendar
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.compose.ComposeActivity
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.main.StartTest
import com.solvonex.mowen.albatross.main.StartTest.Companion.visibleText
import com.solvonex.mowen.albatross.tap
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
import org.robolectric.annotation.Config
import standin.api.ApiServer

/** Compose and reply from the program's start: the home timeline's FAB, a row's reply button. */
@RunWith(RobolectricTestRunner::class)
class ComposeFromHomeTest {
    /**
     * A local API server is started for each test; most assertions read the tweets, media and
     * request log it records.
     */
    private lateinit var server: ApiServer
    private lateinit var home: MainActivity
    /**
     * The last intent the FAB started, kept so a result can be delivered back to home against that
     * same request.
     */
    private lateinit var composeIntent: Intent

    @Before
    fun start() {
        // Started before sign-in, which clicks the login button and returns the home activity that
        // sign-in opens.
        server = ApiServer().start()
        home = StartTest.signIn { it.findViewById<View>(R.id.login).performClick() }
        // Rebuilds the shared client in LinkUtils from the active session that sign-in left
        // behind.
        LinkUtils.client = AlbatrossClient(TwitterCore.getInstance().sessionManager.activeSession)
    }

    @After
    fun stop() {
        // Premium ownership is reset, so a test that bought it does not carry it into the next.
        BillingForTests.ownPremium(false)
        server.stop()
        // The database is a process-wide single instance; the next test starts from a fresh install.
        TwitterDatabase.getInstance(home).close()
        // Clearing the private INSTANCE field by reflection makes the next getInstance build a new
        // database.
        TwitterDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs only what is already due on the main looper, without moving the clock, so delayed posts
     * and animations stay pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Background work finishes off the main looper and animations need the clock to move: both, bounded. */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 1000 rounds of 50 ms looper time plus a 20 ms real sleep: about 50 s of looper
        // time and at least 20 s of wall time before giving up.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        // The latest toast goes into the message because failed posts in these flows report
        // through a toast, as the thread test checks.
        throw AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast())
    }

    /**
     * Depth-first list of every fragment under the manager, each before its children, so a
     * fragment nested inside another is found too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * The first TimelineFragment found; first throws NoSuchElementException if home shows none.
     */
    private fun timeline() = fragments(home.supportFragmentManager).first { it is TimelineFragment } as TimelineFragment

    /**
     * The FAB only starts an intent. The test checks that the intent targets ComposeActivity, then
     * creates, starts and resumes that activity with setup, keeping the intent for a later result.
     */
    private fun fab(): ComposeActivity {
        timeline().getBinding2().fab.performClick()
        idle()
        // nextStartedActivity takes the intent off the queue, so each call sees only activities
        // started since the last one.
        composeIntent = shadowOf(home).nextStartedActivity
        assertEquals(ComposeActivity::class.java.name, composeIntent.component!!.className)
        return Robolectric.buildActivity(ComposeActivity::class.java, composeIntent).setup().get()
    }

    /** The text of the timeline rows on screen, after a layout pass at the top of the list. */
    private fun rowsText(): String {
        val list = timeline().getBinding2().timeline
        // scrollToPosition only requests a layout; the explicit measure and layout at the list's
        // current size carry it out and bind the rows at the top, so their text can be read.
        list.scrollToPosition(0)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        return visibleText(list)
    }

    @Test
    fun aTweetFromTheFabShowsInTheHomeTimeline() {
        // Posts through compose and checks that the server stored the tweet under the signed-in
        // user. It then delivers RESULT_OK for the compose intent to home and waits for the tweet
        // to appear among the timeline rows.
        val compose = fab()
        compose.binding.field.setText("Kites over the bay")
        // Runs anything setText queued on the main looper before the tweet button is pressed.
        idle()
        compose.binding.tweetButton.performClick()
        // The compose screen finishes itself when posting is done, so the wait ends on
        // isFinishing.
        waitFor { compose.isFinishing }
        assertEquals(server.signedInUserId(), server.tweetWithText("Kites over the bay").authorId)
        shadowOf(home).receiveResult(composeIntent, Activity.RESULT_OK, null)
        waitFor { rowsText().contains("Kites over the bay") }
    }

    @Test
    fun aNewTweetShowsNoReplyScreenName() {
        val compose = fab()
        // Waits for the signed-in user's @name to load into the screen, then checks that no
        // reply-to name was shown as the text "@null".
        waitFor { visibleText(compose.window.decorView).contains("@" + server.user(server.signedInUserId()).screenName) }
        assertTrue(!visibleText(compose.window.decorView).contains("@null"))
    }

    @Test
    fun theDraftIsKeptAndTheMarkerButtonsAndSuggestionsComplete() {
        val compose = fab()
        // Worked from the final assertion: from "Tea with", the third toolbar button adds the "@"
        // marker, the typed "ann" is completed to "ann_writes" by the picked suggestion, and the
        // second action button adds "#", giving "Tea with @ann_writes #".
        compose.binding.field.setText("Tea with")
        compose.binding.thirdToolbarButton.performClick()
        compose.binding.field.append("ann")
        waitFor { compose.presenter.suggestions.popup?.isShowing == true }
        val list = compose.presenter.suggestions.popup!!.listView!!
        // Clicks the row whose user is ann_writes instead of a fixed position, so the popup's
        // order does not matter; first throws if no row matches.
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as com.twitter.sdk.android.core.models.User).screenName == "ann_writes" }, 0)
        compose.binding.secondActionButton.performClick()
        assertEquals("Tea with @ann_writes #", compose.binding.field.text.toString())
        // Leaving with back keeps the draft, so the next FAB press opens compose with the same
        // text.
        compose.onBackPressed()
        assertEquals("Tea with @ann_writes #", fab().binding.field.text.toString())
    }

    /**
     * Flattened view tree, each view before its descendants.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** Opens the image sheet, taps its gallery tile and answers the system picker with [photo]. */
    private fun pickPhoto(compose: ComposeActivity, photo: android.net.Uri) {
        tap(compose.binding.secondToolbarButton)
        // Delivers a granted result for the media-read permission straight to the activity, as the
        // system dialog would (0 is PERMISSION_GRANTED).
        compose.onRequestPermissionsResult(Integer.MAX_VALUE, arrayOf("android.permission.READ_MEDIA_IMAGES"), intArrayOf(0))
        idle()
        val sheet = compose.supportFragmentManager.fragments.first { it is ImageSelectSheet } as ImageSelectSheet
        val grid = views(sheet.requireView()).first { it is RecyclerView } as RecyclerView
        // A fixed 320 by 400 px measure and layout makes the grid create its view holders, so
        // position 0 can be read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 320, 400)
        // Clicks the first view in tile 0 that has a click listener; the grant is then delivered
        // again before the picker intent is read.
        views(grid.findViewHolderForAdapterPosition(0)!!.itemView).first { it.hasOnClickListeners() }.performClick()
        compose.onRequestPermissionsResult(Integer.MAX_VALUE, arrayOf("android.permission.READ_MEDIA_IMAGES"), intArrayOf(0))
        idle()
        val picker = shadowOf(compose).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        // Hands the photo URI back as the picker's result, as the system picker returns a content
        // URI.
        shadowOf(compose).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo))
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun anImageFromTheSystemPickerGoesOutWithItsMediaId() {
        val photo = android.net.Uri.parse("content://media/external/images/media/42")
        // The registered stream holds 5 bytes, so the later size check of 5 shows that all the
        // bytes read reached the server.
        shadowOf(home.contentResolver).registerInputStream(photo, java.io.ByteArrayInputStream(byteArrayOf(-1, -40, -1, 1, 2)))
        val compose = fab()
        pickPhoto(compose, photo)
        compose.binding.field.setText("Harbour at night")
        tap(compose.binding.tweetButton)
        // A post with an image goes through a started service, so the test waits both for the
        // screen to close and for that service to be queued.
        waitFor { compose.isFinishing && shadowOf(home.application).peekNextStartedService() != null }
        val service = shadowOf(home.application).nextStartedService
        // Robolectric does not run started services on its own, so the test builds
        // ImageTweetService from the captured intent and runs one start command (flags 0, start id
        // 1).
        Robolectric.buildService(ImageTweetService::class.java, service).create().startCommand(0, 1)
        waitFor { server.tweetWithText("Harbour at night") != null }
        assertEquals(5, server.media(server.tweetWithText("Harbour at night").mediaIds.single()).bytes().size)
        // The uploading toast must have shown, and the failure toast must not.
        assertTrue(ShadowToast.showedToast("Uploading tweet...") && !ShadowToast.showedToast("Tweet failed, try again"))
    }

    @Test
    fun theImageSheetIsBackAfterTheScreenIsRecreated() {
        timeline().getBinding2().fab.performClick()
        idle()
        // The ActivityController is kept instead of the activity so the screen can be recreated,
        // which is why the FAB path is done by hand here.
        val compose = Robolectric.buildActivity(ComposeActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        compose.get().binding.secondToolbarButton.performClick()
        compose.get().onRequestPermissionsResult(Integer.MAX_VALUE, arrayOf("android.permission.READ_MEDIA_IMAGES"), intArrayOf(0))
        idle()
        // recreate runs the full destroy and create cycle, so the sheet is present afterwards only
        // if the fragment manager restored it.
        compose.recreate()
        idle()
        assertTrue(compose.get().supportFragmentManager.fragments.any { it is ImageSelectSheet })
        // So is the thread sheet.
        compose.get().binding.field.setText("w".repeat(300))
        compose.get().binding.multiTweetButton.performClick()
        idle()
        compose.recreate()
        idle()
        assertTrue(compose.get().supportFragmentManager.findFragmentByTag("Multi Tweet") is MultiTweetDialog)
    }

    @Test
    fun twoImagesPickedOnTheSheetGoOutWithTheirMediaIds() {
        for (name in listOf("gull.png", "tern.png")) {
            // Each picture is inserted into the media store with a PNG MIME type and its own
            // display name, so the sheet's grid can list it.
            val photo = home.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                android.content.ContentValues().apply { put("mime_type", "image/png"); put("_display_name", name) })!!
            // The grid's thumbnail reads the picture too, so each read gets its own stream.
            shadowOf(home.contentResolver).registerInputStreamSupplier(photo) { java.io.ByteArrayInputStream(byteArrayOf(-119, 80, 78, 71)) }
        }
        val compose = fab()
        compose.binding.secondToolbarButton.performClick()
        compose.onRequestPermissionsResult(Integer.MAX_VALUE, arrayOf("android.permission.READ_MEDIA_IMAGES"), intArrayOf(0))
        idle()
        val sheet = compose.supportFragmentManager.fragments.first { it is ImageSelectSheet } as ImageSelectSheet
        val grid = views(sheet.requireView()).first { it is RecyclerView } as RecyclerView
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 320, 400)
        // A tap while the tiles rebind selects nothing.
        views(grid.findViewHolderForAdapterPosition(1)!!.itemView).first { it.hasOnClickListeners() }.let { grid.adapter!!.notifyDataSetChanged(); it.performClick() }
        // The grid is laid out again after the rebind, so positions 1 and 2 have fresh view
        // holders to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 320, 400)
        // Position 0 is the gallery tile that pickPhoto uses, so positions 1 and 2 are the two
        // inserted pictures.
        for (position in 1..2) views(grid.findViewHolderForAdapterPosition(position)!!.itemView).first { it.hasOnClickListeners() }.performClick()
        // Cancelling the sheet closes it with the selection kept, as the media count below shows.
        sheet.dialog!!.cancel()
        idle()
        compose.binding.field.setText("Two birds")
        compose.binding.tweetButton.performClick()
        waitFor { compose.isFinishing && shadowOf(home.application).peekNextStartedService() != null }
        Robolectric.buildService(ImageTweetService::class.java, shadowOf(home.application).nextStartedService).create().startCommand(0, 1)
        waitFor { server.tweetWithText("Two birds") != null }
        // Two media ids means each picked picture was uploaded once, and the tap during the rebind
        // added none.
        assertEquals(2, server.tweetWithText("Two birds").mediaIds.size)
    }

    @Test
    fun sharedTextOrAnImageOpensComposeWithIt() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this")
        // Shared plain text from ACTION_SEND fills the field.
        assertEquals("Look at this", Robolectric.buildActivity(ComposeActivity::class.java, send).setup().get().binding.field.text.toString())
        val process = Intent(Intent.ACTION_PROCESS_TEXT).putExtra(Intent.EXTRA_PROCESS_TEXT, "Marked words")
        // ACTION_PROCESS_TEXT puts the marked words into the field in the same way.
        assertEquals("Marked words", Robolectric.buildActivity(ComposeActivity::class.java, process).setup().get().binding.field.text.toString())
        val image = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse("content://media/external/images/media/7"))
        // single throws unless exactly one media item was added, so the shared image was neither
        // dropped nor duplicated.
        assertEquals("image/png", Robolectric.buildActivity(ComposeActivity::class.java, image).setup().get().viewModel.media.single().mimeType)
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun aPollGoesWithTheTweet() {
        val compose = fab()
        compose.binding.field.setText("Sea or pool?")
        tap(compose.binding.pollButton)
        // The poll dialog is found by its "CREATE_POLL" tag.
        val poll = compose.supportFragmentManager.findFragmentByTag("CREATE_POLL") as PollDialog
        poll.binding.firstOptionField.setText("Sea")
        poll.binding.secondOptionField.setText("Pool")
        // Waits until the clear button has a nonzero height, that is until the dialog has been
        // laid out, before tapping it.
        waitFor { poll.binding.clearButton.height > 0 }
        tap(poll.binding.clearButton)
        tap(compose.binding.tweetButton)
        waitFor { compose.isFinishing }
        // A non-null pollId on the stored tweet shows that the poll went out with it.
        assertNotNull(server.tweetWithText("Sea or pool?").pollId)
    }

    /**
     * Fills in 300 characters and opens the thread sheet from the toolbar button. It returns the
     * sheet's first direct MaterialButton child, which the tests press to submit the thread.
     */
    private fun threadSheet(compose: ComposeActivity): View {
        compose.binding.field.setText("w".repeat(300))
        compose.binding.toolbarButton.performClick()
        idle()
        val sheet = compose.supportFragmentManager.findFragmentByTag("Multi Tweet") as MultiTweetDialog
        val root = sheet.requireView() as ViewGroup
        return (0 until root.childCount).map { root.getChildAt(it) }.first { it is MaterialButton }
    }

    @Test
    fun longTextGoesOutAsAThreadOnceThePremiumToolbarIsOpen() {
        // Premium is owned before compose opens, so the screen starts with it.
        BillingForTests.ownPremium(true)
        val compose = fab()
        val submit = threadSheet(compose)
        // A second tap while the thread is being posted posts nothing more.
        synchronized(server) { tap(submit); tap(submit); Thread.sleep(300) }
        waitFor { compose.isFinishing }
        // Exactly two tweet POSTs are expected for the 300 characters, and the second tap adds
        // none.
        assertEquals(2, server.requestLog().count { it == "POST 2/tweets" })
        // At least one stored part replies to another tweet, so the parts were chained as a
        // thread.
        assertTrue(server.tweets().any { it.text.contains("wwww") && it.inReplyToTweetId != null })

        // The same thread again is refused: the sheet stays, and the screen says it failed.
        ShadowToast.reset()
        val again = fab()
        val submitAgain = threadSheet(again)
        tap(submitAgain)
        waitFor { ShadowToast.showedToast("Tweet failed, try again") }
        // After the failure the screen stays open and the submit button is enabled again, so the
        // thread can be sent again.
        assertTrue(!again.isFinishing && submitAgain.isEnabled && !ShadowToast.showedToast("Tweeted successfully"))
    }

    /**
     * Opens a reply screen from the top timeline row's reply button and builds ReplyActivity from
     * the captured intent.
     */
    private fun reply(): ReplyActivity {
        waitFor { rowsText().contains("Shipping a new build") }
        // After rowsText scrolled to position 0, getChildAt(0) is the top laid-out row.
        timeline().getBinding2().timeline.getChildAt(0).findViewById<View>(R.id.reply).performClick()
        idle()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ReplyActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ReplyActivity::class.java, intent).setup().get()
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun aReplyFromARowGoesUnderTheTweetWithTheMention() {
        // Read before replying, so its id can be matched against the reply's inReplyToTweetId.
        val original = server.tweetWithText("Shipping a new build today @albatross_user")
        val reply = reply()
        waitFor { visibleText(reply.binding.root).contains("Shipping a new build") }
        reply.binding.field.setText("Good luck")
        tap(reply.binding.tweetButton)
        waitFor { reply.isFinishing }
        assertEquals(original.id, server.tweets().single { it.text.endsWith("Good luck") }.inReplyToTweetId)
        assertTrue(!ShadowToast.showedToast("Tweet failed, try again"))
        // The reply's text begins with the original author's @screen name, placed ahead of the
        // typed text, which it ends with.
        assertTrue(server.tweets().single { it.text.endsWith("Good luck") }.text.startsWith("@ben_codes"))
    }

    @Test
    fun schedulingAReplyIsLockedUntilPaid() {
        val reply = reply()
        reply.binding.toolbarButton.performClick()
        idle()
        // The premium showcase is offered; its button, not the gate, starts the purchase.
        assertTrue(reply.supportFragmentManager.findFragmentByTag("premium") is com.solvonex.mowen.albatross.premium.PremiumShowcaseDialogFragment)
        // Without premium, no date picker opens.
        assertTrue(reply.supportFragmentManager.fragments.none { it is DatePickerDialog })
        BillingForTests.ownPremium(true)
        // After premium is bought, a fresh reply screen is opened and used only once it reports
        // isPremium, because ownership reaches it after setup.
        val paid = reply()
        waitFor { paid.isPremium }
        paid.binding.toolbarButton.performClick()
        idle()
        assertTrue(paid.supportFragmentManager.fragments.any { it is DatePickerDialog })
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun aScheduledTweetIsPostedWithItsPictureWhenItsAlarmFires() {
        val photo = android.net.Uri.parse("content://media/external/images/media/43")
        // A supplier gives each read a new 6-byte stream, so the final size check of 6 ties the
        // upload to this picture.
        shadowOf(home.contentResolver).registerInputStreamSupplier(photo) { java.io.ByteArrayInputStream(byteArrayOf(-1, -40, -1, 1, 2, 3)) }
        val compose = fab()
        pickPhoto(compose, photo)
        compose.binding.field.setText("Ferry at noon")
        tap(compose.binding.scheduleButton)
        // Tomorrow at the same clock time, so the moment is in the future at any hour; add rolls
        // over month and year ends, for example 31 January becomes 1 February.
        val later = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val date = compose.supportFragmentManager.fragments.first { it is DatePickerDialog } as DatePickerDialog
        // onDateSet is called directly on the presenter with the date dialog, and after idle the
        // time picker is open.
        compose.presenter.onDateSet(date, later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH))
        idle()
        val time = compose.supportFragmentManager.fragments.first { it is TimePickerDialog } as TimePickerDialog
        val ok = time.requireView().findViewById<View>(R.id.mdtp_ok)
        // The OK button is tapped only after layout gives it a height.
        waitFor { ok.height > 0 }
        tap(ok)
        // The tweet button's label starting with "Tweet at" shows that a time is set.
        assertTrue(compose.binding.tweetButton.text.startsWith("Tweet at"))
        tap(compose.binding.tweetButton)
        waitFor { compose.isFinishing }
        val alarms = shadowOf(compose.getSystemService(AlarmManager::class.java))
        // The screen closes on the scheduling job's result, so the alarm is set by then.
        assertNotNull(alarms.peekNextScheduledAlarm())
        // Nothing is posted before the alarm fires.
        assertNull(server.tweetWithText("Ferry at noon"))
        // The alarm's pending intent is fired by sending its saved broadcast to the app.
        val fired = shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent
        home.sendBroadcast(fired)
        waitFor { server.tweetWithText("Ferry at noon") != null }
        assertEquals(6, server.media(server.tweetWithText("Ferry at noon").mediaIds.single()).bytes().size)
        val dao = TwitterDatabase.getInstance(home).scheduleDao
        // The wait ends when the schedule row with the alarm's extra_scheduled_id can no longer be
        // read; runBlocking on the IO dispatcher keeps the DAO read off the main thread.
        waitFor { kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { dao.getById(fired.getLongExtra("extra_scheduled_id", -1L)) } == null }
    }

    /** On a tablet the home, compose and profile screens open through their xlarge layouts' bindings. */
    private fun xlargeScreens(homeBinding: Class<*>, profileBinding: Class<*>) {
        assertEquals(homeBinding, home.binding.javaClass)
        // Waits for timeline rows first, so compose opens from a loaded home screen.
        waitFor { (timeline().getBinding2().timeline.adapter?.itemCount ?: 0) > 0 }
        val me = server.user(server.signedInUserId())
        val compose = fab()
        assertEquals(app.binding2.ComposeBindingImpl::class.java, compose.binding.javaClass)
        waitFor { visibleText(compose.binding.root).contains(me.name) }
        // The avatar click starts the profile activity, which the test builds from the captured
        // intent.
        home.findViewById<View>(R.id.avatar).performClick()
        val profile = Robolectric.buildActivity(com.solvonex.mowen.albatross.profile.ProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val binding = profile.fragment.getBinding2()
        assertEquals(profileBinding, binding.javaClass)
        waitFor { visibleText(binding.root).contains(me.name) && (binding.postList.adapter?.itemCount ?: 0) > 0 }
    }

    /**
     * In portrait, home uses ActivityMainBinding and the profile uses UserProfileBinding2.
     */
    @Test
    @Config(qualifiers = "xlarge-port")
    fun anXlargePortraitScreenOpensThroughItsBindings() =
        xlargeScreens(app.binding2.ActivityMainBinding::class.java, app.binding2.UserProfileBinding2::class.java)

    /**
     * In landscape, home uses ActivityHomeBinding and the profile uses UserProfileBindingImpl;
     * compose uses ComposeBindingImpl in both orientations.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    fun anXlargeLandscapeScreenOpensThroughItsBindings() =
        xlargeScreens(app.binding2.ActivityHomeBinding::class.java, app.binding2.UserProfileBindingImpl::class.java)
}
