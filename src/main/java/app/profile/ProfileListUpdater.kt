/*
 * Submits each emitted list, null included, to the fragment's tablet adapter, and skips it when
 * that adapter is null.
 */
package app.profile

import com.solvonex.mowen.albatross.profile.ProfileFragment
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlinx.coroutines.flow.FlowCollector

class ProfileListUpdater(private val fragment: ProfileFragment) : FlowCollector<List<Tweet>?> {
    override suspend fun emit(posts: List<Tweet>?) {
        fragment.tabletPostsAdapter?.submitList(posts)
    }
}
