/*
 * Drives the profile screen in Robolectric against a local ApiServer, after start signs in by
 * clicking the home screen's login button. Each test reaches a ProfileActivity, either from the
 * intent the home avatar starts or from one built with a TAG extra. It waits in open until the
 * user's name and the relationship are in, then works the toolbar menu and checks the server's
 * state, the started intents or the view model. stop clears the database, the server and the user
 * cached on the shared client, so each test starts from a fresh sign-in.
 */
package com.solvonex.mowen.albatross.profile

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuItemCompat
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.main.StartTest.Companion.signIn
import com.solvonex.mowen.albatross.main.StartTest.Companion.visibleText
import com.solvonex.mowen.albatross.main.StartTest.Companion.waitFor
import com.solvonex.mowen.albatross.twitterlists.TwitterListsActivity
import follow.FollowFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.api.ApiServer

/** The profile as the program reaches it (the home timeline's avatar, a user's name) and its menu's items. */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest {
    private lateinit var server: ApiServer
    private lateinit var home: MainActivity

    @Before
    fun start() {
        server = ApiServer().start()
        // signIn is handed the click on the login button; the MainActivity it returns then serves
        // as the context and launcher for the profile intents below.
        home = signIn { it.findViewById<View>(R.id.login).performClick() }
    }

    @After
    fun stop() {
        com.solvonex.mowen.albatross.dms.forgetDatabase()
        server.stop()
        // The shared client keeps its current user across tests, so clearing it here keeps the
        // next test from seeing this server's user.
        app.misc.LinkUtils.client.currentUser = null
    }

    private fun open(intent: Intent, name: String): ProfileActivity {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        // Both conditions are needed: the name shows the user has loaded, and a non-null
        // selectedTab carries the relationship (following, blocking, muting, as ProfileRulesTest
        // reads it), so the menu is checked only once that exists.
        waitFor { visibleText(profile.window.decorView).contains(name) && profile.fragment.getViewModel3().selectedTab.value != null }
        return profile
    }

    /**
     * Reads the toolbar menu again on every call rather than holding one instance, so each check
     * sees the items as they are at that moment.
     */
    private fun ProfileActivity.menu() = fragment.getBinding2().toolbar.menu

    @Test
    fun theHomeAvatarOpensOwnProfileWhoseMenuOpensTheListsAndTheEditor() {
        home.findViewById<View>(R.id.avatar).performClick()
        val intent = shadowOf(home).nextStartedActivity
        // The avatar opens one's own profile with an empty TAG; ProfileRulesTest shows an empty
        // tag loading the signed-in user.
        assertEquals("", intent.getStringExtra("TAG"))
        val profile = open(intent, server.user(server.signedInUserId()).name)
        // One's own profile offers no block or mute.
        assertNull(profile.menu().findItem(R.id.action_block))
        assertNull(profile.menu().findItem(R.id.action_mute))

        profile.menu().performIdentifierAction(R.id.action_edit_profile, 0)
        // The edit item only starts EditProfileActivity; the test checks the class of the next
        // started intent and builds nothing.
        assertEquals(EditProfileActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)

        profile.menu().performIdentifierAction(R.id.action_lists, 0)
        val listsIntent = shadowOf(profile).nextStartedActivity
        // The lists screen opens for the signed-in user's id; 0 is only the fallback if the extra
        // were missing, which would fail the comparison.
        assertEquals(server.signedInUserId(), listsIntent.getLongExtra("USER_ID", 0))
        val lists = Robolectric.buildActivity(TwitterListsActivity::class.java, listsIntent).setup().get()
        // The server's data gives this user two lists, Work among them, as the next test uses.
        waitFor { lists.adapter.itemCount == 2 }
    }

    @Test
    fun anotherUsersMenuMutesBlocksAndAddsThemToAList() {
        val me = server.signedInUserId()
        val dan = server.user("dan_quiet")
        val profile = open(Intent(home, ProfileActivity::class.java).putExtra("TAG", dan.screenName), dan.name)
        // Another user's profile has no edit item, the mirror of the own-profile checks above.
        assertNull(profile.menu().findItem(R.id.action_edit_profile))
        profile.menu().performIdentifierAction(R.id.action_mute, 0)
        // Waits for both the server's mute and the menu title turning to Unmute, so the title is
        // tied to the saved relationship and not just to the click.
        waitFor { server.mutes(me, dan.id) && profile.menu().findItem(R.id.action_mute).title == "Unmute" }
        profile.menu().performIdentifierAction(R.id.action_block, 0)
        waitFor { server.blocks(me, dan.id) && profile.menu().findItem(R.id.action_block).title == "Unblock" }

        profile.menu().performIdentifierAction(R.id.action_add_to_list, 0)
        waitFor { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        val items = (ShadowAlertDialog.getLatestDialog() as AlertDialog).listView
        // Finds the index of the Work row by its adapter text; first throws if the dialog lists no
        // such list.
        val work = (0 until items.count).first { items.adapter.getItem(it).toString() == "Work" }
        items.performItemClick(items.getChildAt(work), work, items.adapter.getItemId(work))
        waitFor { dan.id in server.listMembers(server.listNamed("Work").id) }

        profile.menu().performIdentifierAction(R.id.action_share_user, 0)
        // Sharing goes through a chooser, so the started intent wraps the real share intent in
        // EXTRA_INTENT, whose text is the profile address built from the screen name.
        val share = shadowOf(profile).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://twitter.com/dan_quiet", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theRepliesAndRetweetsTogglesFlipTheirTint() {
        val ann = server.user("ann_writes")
        val profile = open(Intent(home, ProfileActivity::class.java).putExtra("TAG", ann.screenName), ann.name)
        val viewModel = profile.fragment.getViewModel3()
        val replies = profile.menu().findItem(R.id.action_toggle_replies)
        val retweets = profile.menu().findItem(R.id.action_toggle_retweets)
        // The starting states are captured so the check holds whatever defaults the view model
        // has.
        val shown = viewModel.showReplies to viewModel.showRetweets
        profile.menu().performIdentifierAction(R.id.action_toggle_replies, 0)
        profile.menu().performIdentifierAction(R.id.action_toggle_retweets, 0)
        assertEquals(!shown.first to !shown.second, viewModel.showReplies to viewModel.showRetweets)
        // tint maps a state to one of the two colour ints the icons use; valueOf followed by
        // defaultColor gives back the same int, so plain ints are compared.
        fun tint(on: Boolean) = ColorStateList.valueOf(if (on) -16711936 else -65536).defaultColor
        assertEquals(tint(viewModel.showReplies), MenuItemCompat.getIconTintList(replies)!!.defaultColor)
        assertEquals(tint(viewModel.showRetweets), MenuItemCompat.getIconTintList(retweets)!!.defaultColor)
    }

    @Test
    fun theRepliesAndRetweetsTogglesBringThemIntoTheTweets() {
        val ben = server.user("ben_codes")
        val profile = open(Intent(home, ProfileActivity::class.java).putExtra("TAG", ben.screenName), ben.name)
        val posts = { profile.fragment.getViewModel3().posts.value.joinToString("\n") { it.body } }
        waitFor { posts().contains("Shipping a new build") }
        assertFalse(posts().contains("How do they manage") || posts().contains("Albatrosses can glide"))
        // This is the value tint(false) yields, so the replies toggle starts off, matching the
        // absence of reply text just checked.
        assertEquals(-65536, MenuItemCompat.getIconTintList(profile.menu().findItem(R.id.action_toggle_replies))!!.defaultColor)
        profile.menu().performIdentifierAction(R.id.action_toggle_replies, 0)
        waitFor { posts().contains("How do they manage") }
        profile.menu().performIdentifierAction(R.id.action_toggle_retweets, 0)
        waitFor { posts().contains("Albatrosses can glide") }
    }

    @Test
    fun theHomeScreensFollowFragmentShowsTheFollowing() {
        val ann = server.user("ann_writes")
        // TAB 0 with USER_ID asks for the accounts ann follows; ProfileScreenTest uses 1 for her
        // followers.
        val intent = Intent(home, MainActivity::class.java).putExtra("fragment", "FOLLOW").putExtra("USER_ID", ann.id).putExtra("TAB", 0)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Idling lets the fragment transaction run; single fails unless exactly one FollowFragment
        // was added.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val follow = main.supportFragmentManager.fragments.filterIsInstance<FollowFragment>().single()
        waitFor { visibleText(follow.binding.recyclerView).contains(server.user("ben_codes").name) }
    }

    @Test
    fun withTheProfileDrawerSetTheAvatarOpensTheProfileInTheDrawer() {
        // Committed synchronously so the new MainActivity built next reads the setting as it
        // starts; home was created before the setting existed.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("profileDrawer", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val profile = { main.supportFragmentManager.findFragmentById(R.id.drawer_profile) as ProfileFragment? }
        waitFor { profile()?.view != null }
        main.findViewById<View>(R.id.avatar).performClick()
        // The drawer slides open over the next frames.
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888))
        // 60 steps of 16 ms advance about 0.96 s of main-looper time, and the decor view is drawn
        // into the 1080 by 1920 bitmap after each step, as a real frame would be.
        repeat(60) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            main.window.decorView.draw(canvas)
        }
        // The profile drawer opens from the END edge.
        assertEquals(true, main.binding.drawer!!.isDrawerOpen(android.view.Gravity.END))
        waitFor { visibleText(profile()!!.requireView()).contains(server.user(server.signedInUserId()).name) }
    }
}
