/*
 * Reloads the profile being viewed, one stage after another. It loads the user, then the
 * relationship (only for another user), then that user's timeline. Posts whose body contains any
 * filter text are dropped, and the rest may be refetched. Liked tweets load separately.
 * getUserData must run first, because it sets currentUser and lastUpdated, which every later step
 * reads. Any exception is printed and swallowed, so a failure partway through keeps whatever state
 * was already emitted.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.client.GetRelationshipCoroutine
import com.solvonex.mowen.albatross.profile.ProfileViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RefreshProfileData(private val viewModel: ProfileViewModel) {



    suspend operator fun invoke() {

        // Expects currentUser to be non-null. If the client returns null or the relationship is
        // missing, the !! throws into the outer catch.
        suspend fun getRelationship() {
            val client = LinkUtils.client
            val getRelationshipCoroutine = GetRelationshipCoroutine(
                client,
                client.userId,
                viewModel.currentUser.value!!.id
            )
            viewModel.selectedTab.emit(
                withContext(client.defaultDispatcher) { getRelationshipCoroutine() }!!.relationship!!
            )
        }

        suspend fun getUserData() {

            // An empty tag means the signed-in user's own profile
            val user = withContext(viewModel.scope) {
                if(viewModel.currentTag.isEmpty())
                    LinkUtils.client.getCurrentUser()
                else
                    LinkUtils.client.getUserByUsername(viewModel.currentTag)
            }
            // lastUpdated holds the loaded user's id, or 0 when no user came back. The timeline
            // and likes calls pass it on.
            viewModel.lastUpdated = user?.id ?: 0L
            viewModel.currentUser.emit(user)
        }

        try {
            getUserData()
            val client = LinkUtils.client
            // Skips the relationship lookup when the tag equals the signed-in user's name or no
            // user loaded.
            if (viewModel.currentTag != client.userName && viewModel.currentUser.value != null) {
                getRelationship()
            }
            val tweets = withContext(viewModel.defaultScope.value) {
                client.getUserTimeline2(
                    viewModel.viewModelScope,
                    viewModel.lastUpdated,
                    viewModel.preferences
                )
            }
            // Hide tweets whose text contains any filter text
            viewModel.posts.value = tweets.tweets.filter {
                // For example, a filter text "spoiler" hides any post whose body contains
                // "spoiler".
                val contains = viewModel.profileTabs.value.any{ e -> it.body.contains(e.text)}
                !contains
            }
            // An empty page leaves the previous page token in place.
            if(tweets.tweets.isNotEmpty()) viewModel.pendingTag = tweets.pageToken
            if (viewModel.preferences.showReplies()) {
                val tweetList = viewModel.posts.value.map { it.id }
                // Refetches only the already filtered ids, then filters again on the returned
                // bodies.
                viewModel.posts.value = client.hydrateTweets(tweetList).filter {
                    val contains = viewModel.profileTabs.value.any{ e -> it.body.contains(e.text)}
                    !contains
                }
            }
            // Runs in a separate coroutine and is not awaited, so invoke can return first. Its
            // errors escape this try block.
            viewModel.viewModelScope.launch(viewModel.defaultScope.value) {
                val tweets = LinkUtils.client.getLikes(this, viewModel.lastUpdated, 100)
                viewModel.tweets.emit(tweets ?: emptyList())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }
}
