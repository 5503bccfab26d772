/*
 * Checks unmuting from the drawer's muted users list. startSignedIn supplies a server with a
 * signed-in user, and the home activity is built. A mute is added straight into the server's data,
 * and the drawer entry is tapped with a real touch through tap. The test waits for the list
 * fragment's RecyclerView and confirms the dialog, then checks both the server's mute state and
 * the list. Afterwards the database is forgotten, the server stopped and the shared client's
 * cached user cleared.
 */
package app.taltedex

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.dms.forgetDatabase
import com.solvonex.mowen.albatross.dms.startSignedIn
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.main.StartTest.Companion.visibleText
import com.solvonex.mowen.albatross.main.StartTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.solvonex.mowen.albatross.tap
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiServer

/** The muted users screen (from the drawer) lists the muted accounts; a tap asks, and OK unmutes. */
@RunWith(RobolectricTestRunner::class)
class MutedUsersTest {
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = startSignedIn()
    }

    @After
    fun stopServer() {
        forgetDatabase()
        server.stop()
        // The shared client outlives the test: forget the user it cached from this server.
        app.misc.LinkUtils.client.currentUser = null
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun tappingAMutedUserAndConfirmingUnmutesThem() {
        val home = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val me = server.signedInUserId()
        val dan = server.user("dan_quiet")
        // The mute is written into the user's record on the server, not through the client.
        server.user(me).muting.add(dan.id)
        home.binding.drawer!!.openDrawer(android.view.Gravity.START, false)
        waitFor { true }
        // Collects root and every descendant depth-first, so the drawer entry can be found by its
        // label.
        fun views(root: android.view.View): List<android.view.View> =
            listOf(root) + if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
        // The label's parent, the whole menu row, is what receives the tap.
        tap(views(home.binding.navView).first { it is android.widget.TextView && it.text.toString() == "Muted users" }.parent as android.view.View)
        var shown: RecyclerView? = null
        // Waits until the fragment's view holds the users list, and captures that list into shown
        // during the check.
        waitFor { home.supportFragmentManager.fragments.filterIsInstance<TalteDexFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.users)?.also { shown = it } != null }
        val list = shown!!
        // The drawer slides shut (at once here, as it was opened) before the list can be touched.
        home.binding.drawer!!.closeDrawer(android.view.Gravity.START, false)
        waitFor { visibleText(list).contains(dan.name) }
        // tap sends a real touch from the window's root, so it only reaches the row if nothing
        // still covers it.
        tap(list.getChildAt(0))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the server's mute and the list's row must be gone.
        waitFor { !server.mutes(me, dan.id) && list.childCount == 0 }
        assertFalse(visibleText(list).contains(dan.name))
    }
}
