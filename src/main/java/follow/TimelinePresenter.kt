/*
 * Connects a timeline screen to its tweet store and to profile navigation. Search results are
 * written back into the same timeline table, and a profile tap starts a shared-element transition
 * unless the app is offline.
 */
package follow

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import app.ui2.BaseActivity
import app.ui2.ScopedContext
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.profile.ProfileActivity
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import kotlinx.coroutines.Dispatchers

class TimelinePresenter(context: BaseActivity, val database: TwitterDatabase) : ScopedContext(context) {

    val dispatchers = Dispatchers.Default

    suspend fun loadTimeline(query: String) {
        // The search runs first, and its results are then stored again through upsertTweets, so
        // tweets that match the query are rewritten in the table.
        database.timelineDao.upsertTweets(database.timelineDao.searchTweets(query))
    }

    fun openProfile(view: View, username: String) {
        // In offline mode the tap does nothing and no profile screen opens.
        if (!Albatross.offlineMode) {
            activity.startActivity(
                Intent(activity, ProfileActivity::class.java).apply {
                    // The username goes to the profile screen under the "TAG" extra, and the
                    // tapped view becomes the shared element named by transition_profile.
                    putExtra("TAG", username)
                },
                ActivityOptions.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.transition_profile)).toBundle()
            )
        }
    }
}
