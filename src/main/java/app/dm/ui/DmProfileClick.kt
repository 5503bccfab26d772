/*
 * Opens a user's profile from the DM inbox. When not in offline mode, it looks up the user's
 * screen name on the IO dispatcher. It then starts ProfileActivity with that name, animating the
 * avatar view as the shared element.
 */
package app.dm.ui

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.dms.DmInboxController as DmInboxPresenter
import com.solvonex.mowen.albatross.profile.ProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun dmProfileClick(id: Long, presenter: DmInboxPresenter, avatar: View?) {
    if (Albatross.offlineMode) {
        return
    }
    val re = withContext(Dispatchers.IO) {
        LinkUtils.client.getUserById(id)?.screenName
    }
    // When the lookup returns null, the tap has no effect.
    if (re != null) {
        val intent = Intent(presenter.activity, ProfileActivity::class.java)
        // ProfileActivity receives the screen name, not the numeric id, under "TAG".
        intent.putExtra("TAG", re)
        val activity1 = presenter.activity
        presenter.activity.startActivity(
            intent,
            ActivityOptions.makeSceneTransitionAnimation(
                activity1,
                avatar, activity1.getString(R.string.transition_profile)
            ).toBundle()
        )
    }
}
