/*
 * Checks FollowViewModel against a signed-in ApiServer. The setup coroutine loads a user by id and
 * fills userList for the tab already set. SetTabCoroutine later refills userList after the tab
 * changes. For ann_writes, tab 1 yields three accounts and tab 0 yields two.
 */
package follow

import com.solvonex.mowen.albatross.dms.forgetDatabase
import com.solvonex.mowen.albatross.dms.startSignedIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.api.ApiServer

/** The followers screen's rule: one load fetches the user and both lists; the tab picks which one shows. */
@RunWith(RobolectricTestRunner::class)
class FollowListsTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        server = startSignedIn()
    }

    @After
    fun stop() {
        forgetDatabase()
        server.stop()
        // Clears the signed-in user so none carries over to the next test.
        app.misc.LinkUtils.client.currentUser = null
    }

    @Test
    fun theTabShowsFollowingOrFollowersFromOneLoad() {
        val ann = server.user("ann_writes")
        val model = FollowViewModel()
        model.tab = 1
        // Blocks until the coroutine finishes on the IO dispatcher, so user and userList are set
        // before the assertions.
        runBlocking(Dispatchers.IO) { SetupUserIdCoroutine(model, ann.id)(this) }
        assertEquals(ann.id, model.user.value!!.id)
        val followers = setOf("albatross_user", "cat_photos", "dan_quiet")
        assertEquals(followers, model.userList.value.map { it.screenName }.toSet())
        model.tab = 0
        SetTabCoroutine(model).setTab()
        assertEquals(setOf("albatross_user", "ben_codes"), model.userList.value.map { it.screenName }.toSet())
    }
}
