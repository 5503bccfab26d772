/*
 * Tests the trends screen inside MainActivity. Each test signs in through the login screen and
 * taps the Trends item. It then drives the TrendFragment's list, its sort dialog, the region sheet
 * and a trend's tweets. Lists are laid out on a fixed area so every row has a holder whose name
 * can be read. Waiting is done by idling the main looper until a condition holds, and sort and
 * region choices are also checked in default shared preferences.
 */
package app.trends

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.main.StartTest
import com.solvonex.mowen.albatross.trends.TrendsScreen
import com.solvonex.mowen.albatross.trends.TrendyTweetsFragment
import com.twitter.sdk.android.core.TwitterCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.api.ApiServer

/** The trends screen as the home navigation's Trends item opens it after sign-in. */
@RunWith(RobolectricTestRunner::class)
class TrendsScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer().start()
    }

    @After
    fun stopServer() {
        server.stop()
        TwitterCore.getInstance().sessionManager.apply { sessionMap.keys.toList().forEach(::clearSession); clearActiveSession() }
        AlbatrossClient.instance = null
    }

    /**
     * Polls every 20 ms for up to 20 s, idling the main looper each round, and fails if the
     * condition is still false.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(done())
    }

    /** Signs in through the login screen and taps the Trends item of the home navigation. */
    private fun openTrends(): MainActivity {
        val home = StartTest.signIn { it.findViewById<android.view.View>(R.id.login)!!.performClick() }
        home.findViewById<android.view.View>(R.id.action_trends)!!.performClick()
        // Idling runs the pending fragment work, so TrendFragment is attached when trends() looks
        // it up.
        ShadowLooper.idleMainLooper()
        return home
    }

    /**
     * single() throws unless exactly one TrendFragment is attached.
     */
    private fun MainActivity.trends() = supportFragmentManager.fragments.filterIsInstance<TrendFragment>().single().binding

    private fun MainActivity.trendsList() = trends().trendsList

    private fun RecyclerView.names(): List<String> {
        measure(0, 0); layout(0, 0, 1080, 4000)
        // Each position must have a holder after the layout; a missing one fails the cast.
        return (0 until adapter!!.itemCount).map { (findViewHolderForAdapterPosition(it) as TrendAdapter.TrendViewHolder).binding.trendNameText.text.toString() }
    }

    @Test
    fun trendsOfTheSavedRegionSortedAsTheSortDialogSets() {
        val activity = openTrends()
        idleUntil { (activity.trendsList().adapter?.itemCount ?: 0) == 3 }
        assertEquals(listOf("#albatross", "Seabirds", "#sunset"), activity.trendsList().names())
        // The sort item runs through the menu as a tap would. Position 2 of the dialog's list is
        // the choice that stores Least Tweets.
        activity.trends().toolbar.menu.performIdentifierAction(R.id.action_sort, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 2, 2)
        // Least Tweets puts #sunset first, the reverse of the default order.
        idleUntil { activity.trendsList().names().firstOrNull() == "#sunset" }
        assertEquals("Least Tweets", PreferenceManager.getDefaultSharedPreferences(context).getString("trendSort", ""))
    }

    @Test
    fun pickingARegionReloadsTheTrends() {
        val activity = openTrends()
        idleUntil { (activity.trendsList().adapter?.itemCount ?: 0) == 3 }
        activity.trends().fab.performClick()
        // The floating button opens a LocationDialog, whose adapter holds three locations once
        // loaded.
        val sheet = ShadowDialog.getLatestDialog() as TrendsScreen.LocationDialog
        idleUntil { sheet.adapter.itemCount == 3 }
        sheet.findViewById<EditText>(R.id.search)!!.setText("United")
        // Typing United narrows the locations to two.
        idleUntil { sheet.adapter.itemCount == 2 }
        val locations = sheet.findViewById<RecyclerView>(R.id.locations)!!
        locations.measure(0, 0); locations.layout(0, 0, 1080, 2000)
        // A tap while the rows rebind does nothing.
        locations.findViewHolderForAdapterPosition(0)!!.itemView.let { sheet.adapter.notifyDataSetChanged(); it.performClick() }
        locations.measure(0, 0); locations.layout(0, 0, 1080, 2000)
        // Picking the first remaining location reloads the list with region 44418's two trends and
        // stores that id as defaultWoeid.
        locations.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { activity.trendsList().names() == listOf("#thames", "Docks") }
        assertEquals(44418, PreferenceManager.getDefaultSharedPreferences(context).getInt("defaultWoeid", 1))
    }

    @Test
    fun aTrendRowOpensItsTweetsAndBackReturns() {
        val activity = openTrends()
        idleUntil { (activity.trendsList().adapter?.itemCount ?: 0) == 3 }
        // Called only for its layout, so row 0 has a holder.
        activity.trendsList().names()
        // A tap while the rows rebind does nothing.
        activity.trendsList().findViewHolderForAdapterPosition(0)!!.itemView.let { activity.trendsList().adapter!!.notifyDataSetChanged(); it.performClick() }
        activity.trendsList().names()
        // After the rebind and a fresh layout, a tap on row 0 opens that trend in a
        // TrendyTweetsFragment.
        activity.trendsList().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TrendyTweetsFragment>().single()
        val tweets = fragment.requireView().findViewById<RecyclerView>(R.id.tweets)!!
        idleUntil { tweets.adapter?.itemCount == 1 }
        // Back removes the tweets fragment, and the trends list is shown again.
        fragment.requireView().findViewById<android.view.View>(R.id.back)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.fragments.none { it is TrendyTweetsFragment })
        assertTrue(activity.trendsList().isShown)
    }
}
