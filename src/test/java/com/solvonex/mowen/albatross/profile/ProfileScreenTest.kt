/*
 * Runs the profile screen and the follow list in Robolectric against a local ApiServer that each
 * test starts signed in. Screens are read through text, which gathers the visible text of a view
 * tree, and waits poll with waitFor while advancing the main looper in 16 ms steps so that posted
 * work and animations run. open builds a ProfileActivity for a screen name and returns once that
 * user's name is shown; the checks then reach into the fragment's binding and view model.
 * FollowFragment is tested both as the profile opens it and when added by hand to a MainActivity.
 */
package com.solvonex.mowen.albatross.profile

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.dms.forgetDatabase
import com.solvonex.mowen.albatross.dms.startSignedIn
import com.solvonex.mowen.albatross.dms.waitFor
import com.solvonex.mowen.albatross.tap
import follow.FollowFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiServer

/** The profile screen as a tweet's author link opens it (extra TAG): header, follow FAB, followers list. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        server = startSignedIn()
    }

    @After
    fun stop() {
        forgetDatabase()
        server.stop()
        app.misc.LinkUtils.client.currentUser = null
    }

    /**
     * Walks the tree depth first, adding the text of each visible TextView plus a newline; a view
     * that is not visible yields nothing and hides its whole subtree, so a visible layout holding
     * a TextView A and a hidden TextView B gives A followed by one newline.
     */
    private fun text(view: View): String = when {
        view.visibility != View.VISIBLE -> ""
        view is TextView -> view.text.toString() + "\n"
        view is ViewGroup -> (0 until view.childCount).joinToString("") { text(view.getChildAt(it)) }
        else -> ""
    }

    private fun open(screenName: String): ProfileActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProfileActivity::class.java).putExtra("TAG", screenName)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        waitFor("profile loaded") {
            // Each poll first advances the main looper by 16 ms, about one frame, and only then
            // reads the screen.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            text(activity.window.decorView).contains(server.user(screenName).name)
        }
        return activity
    }

    @Test
    fun theHeaderShowsTheUserAndTheirTweets() {
        val activity = open("ann_writes")
        val binding = activity.fragment.getBinding2()
        assertTrue(text(binding.root).contains("@ann_writes"))
        // The tweets can arrive after the header, so their count is waited for on its own.
        waitFor("tweets listed") { (binding.postList.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun theFabFollowsAndUnfollowsAfterAsking() {
        val activity = open("dan_quiet")
        val me = server.signedInUserId()
        val dan = server.user("dan_quiet").id
        val fab = activity.fragment.getBinding2().fab
        // The FAB acts on the relationship, so it is clicked only once selectedTab holds it.
        waitFor("relationship loaded") { activity.fragment.getViewModel3().selectedTab.value != null }
        // While not yet following, the first click follows with no dialog.
        fab.performClick()
        waitFor("followed") { server.follows(me, dan) }
        // Now that dan is followed, the click asks first, and only the dialog's positive button
        // unfollows.
        fab.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("unfollowed") { !server.follows(me, dan) }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun theFollowersCountOpensTheFollowersListWhoseChipsAndSearchButtonWork() {
        val activity = open("ann_writes")
        tap(activity.fragment.getBinding2().followersText)
        val follow = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as FollowFragment
        // Tapping the followers count opens the list on TAB 1, the followers tab.
        assertEquals(1, follow.requireArguments().getInt("TAB"))
        waitFor("followers listed") {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            text(follow.binding.recyclerView).contains(server.user("albatross_user").name)
        }
        // The second chip switches to the accounts ann follows, where ben appears; the first chip
        // returns to the followers, where he does not.
        tap(follow.binding.secondChip)
        waitFor("following listed") {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            text(follow.binding.recyclerView).contains(server.user("ben_codes").name)
        }
        tap(follow.binding.firstChip)
        waitFor("followers listed again") {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            !text(follow.binding.recyclerView).contains(server.user("ben_codes").name)
        }
        // One tap on the avatar hides the search field; a second tap brings it back so that it can
        // take focus.
        tap(follow.binding.avatar)
        assertEquals(View.GONE, follow.binding.searchField.visibility)
        tap(follow.binding.avatar)
        tap(follow.binding.searchField)
        assertTrue(follow.binding.searchField.hasFocus())
    }

    @Test
    fun aRowsFollowButtonFollowsFromTheList() {
        val me = server.signedInUserId()
        val dan = server.user("dan_quiet")
        val home = Robolectric.buildActivity(com.solvonex.mowen.albatross.main.MainActivity::class.java).setup().get()
        // TAB 1 lists ann's followers, dan among them; the fragment goes straight into the
        // activity's content view.
        val follow = FollowFragment().apply { arguments = androidx.core.os.bundleOf("USER_ID" to server.user("ann_writes").id, "TAB" to 1) }
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, follow).commitNow()
        val list = follow.binding.recyclerView
        waitFor("ann's followers listed") {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            text(list).contains(dan.name)
        }
        // Picks the laid-out row that holds dan's name; first throws if no current child matches.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text(it).contains(dan.name) }
        row.findViewById<View>(R.id.follow).performClick()
        // The server must record the follow before the tap on the stale row below.
        waitFor("dan followed") { server.follows(me, dan.id) }
        // A tap while the rows rebind, before the list lays them out again, does nothing.
        list.adapter!!.notifyDataSetChanged()
        row.performClick()
    }

    @Test
    fun aFollowedUserShowsAsFollowedOnceTheFollowedIdsArrive() {
        val ben = server.user("ben_codes")
        val home = Robolectric.buildActivity(com.solvonex.mowen.albatross.main.MainActivity::class.java).setup().get()
        val follow = FollowFragment().apply { arguments = androidx.core.os.bundleOf("USER_ID" to server.user("ann_writes").id, "TAB" to 0) }
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, follow).commitNow()
        waitFor("ann's following listed") {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            text(follow.binding.recyclerView).contains(ben.name)
        }
        // A new view shows the list already loaded while the server holds back the ids the user follows.
        synchronized(server) {
            // Detaching and attaching rebuild the fragment's view; while the lock is held, the
            // list must still show ben from the data already loaded.
            home.supportFragmentManager.beginTransaction().detach(follow).commitNow()
            home.supportFragmentManager.beginTransaction().attach(follow).commitNow()
            waitFor("listed again") {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
                text(follow.binding.recyclerView).contains(ben.name)
            }
        }
        val list = follow.binding.recyclerView
        // Once the lock is released the followed ids come in; idling then rebinds the rows so the
        // icon reflects them.
        waitFor("followed ids loaded") { (list.adapter as follow.FollowAdapter).followedIds.contains(ben.id) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text(it).contains(ben.name) }
        // createdFromResId tells which drawable the follow button was set from, and ic_following
        // marks a followed account.
        assertEquals(R.drawable.ic_following, shadowOf(row.findViewById<android.widget.ImageView>(R.id.follow).drawable).createdFromResId)
    }

    @Test
    fun theLikesAndMediaTabsAndAMediaTileOpensTheViewer() {
        val activity = open("cat_photos")
        val binding = activity.fragment.getBinding2()
        val idle = { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)) }
        waitFor("tweets listed") { idle(); (binding.postList.adapter?.itemCount ?: 0) > 0 }
        // The likes load after the tweets, off the main thread; the tab shows what has arrived when it is chosen.
        waitFor("likes loaded") { activity.fragment.getViewModel3().likesState.value.size == server.user("cat_photos").likes.size }
        binding.navigation.selectedItemId = R.id.action_likes
        waitFor("likes listed") { idle(); binding.postList.adapter?.itemCount == server.user("cat_photos").likes.size }
        binding.navigation.selectedItemId = R.id.action_media
        // The media tab swaps in an ImageListAdapter, and cat_photos has a single media tile in
        // the server data.
        waitFor("media listed") { idle(); binding.postList.adapter is app.profile.ImageListAdapter && binding.postList.adapter!!.itemCount == 1 }
        // Measuring and laying out by hand at 1080 by 1920 creates the view holders that
        // findViewHolderForAdapterPosition needs.
        binding.postList.measure(0, 0); binding.postList.layout(0, 0, 1080, 1920)
        // A tap while the tiles rebind does nothing.
        binding.postList.findViewHolderForAdapterPosition(0)!!.itemView.let { binding.postList.adapter!!.notifyDataSetChanged(); it.performClick() }
        // Laid out again after the rebind, position 0 holds a bound tile whose click opens the
        // media viewer.
        binding.postList.measure(0, 0); binding.postList.layout(0, 0, 1080, 1920)
        binding.postList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(com.solvonex.mowen.albatross.media.MediaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun pullingToRefreshShowsANewTweet() {
        val activity = open("ann_writes")
        // The tweet is added after the profile has loaded, so it can only appear through a
        // refresh.
        server.addTweet(server.user("ann_writes").id, "Fresh from the shore", null)
        val refresh = activity.fragment.getBinding2().refreshLayout!!
        // SwipeRefreshLayout keeps its listener in the private mListener field; reading it by
        // reflection and calling onRefresh replaces a pull gesture.
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("new tweet shown") { activity.fragment.getViewModel3().tweetsState.value.any { it.body.contains("Fresh from the shore") } }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun tappingTheBannerShowsTheProfilePictureInADialog() {
        val activity = open("ann_writes")
        tap(activity.fragment.getBinding2().bannerImage)
        // The latest dialog Robolectric recorded is taken, and the test checks only that it is
        // showing.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
    }

    @Test
    fun ownProfileFromTheHomeAvatarShowsThePinnedTweetWhichTheLocationToggles() {
        val me = server.user(server.signedInUserId())
        // The pinned tweet is set on the signed-in user before the home screen is built, so the
        // profile opened from the avatar loads it.
        me.pinnedTweetId = server.addTweet(me.id, "Pinned: start here", null).id
        val home = Robolectric.buildActivity(com.solvonex.mowen.albatross.main.MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.avatar).performClick()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val binding = profile.fragment.getBinding2()
        val pinned = binding.detailsLayout!!
        waitFor("pinned tweet shown") {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            text(pinned).contains("Pinned: start here")
        }
        assertTrue(text(pinned).contains(me.location))
        // Each click on the location text flips whether the pinned tweet is shown: the first hides
        // it, the second shows it again.
        binding.locationText.performClick()
        assertFalse(text(pinned).contains("Pinned: start here"))
        binding.locationText.performClick()
        assertTrue(text(pinned).contains("Pinned: start here"))
    }
}
