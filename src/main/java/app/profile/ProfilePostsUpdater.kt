/*
 * Pushes non-empty post lists into the fragment's posts adapter and then hides its progress bar.
 */
package app.profile

import com.solvonex.mowen.albatross.profile.ProfileFragment
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlinx.coroutines.flow.FlowCollector

class ProfilePostsUpdater(private val fragment: ProfileFragment) : FlowCollector<List<Tweet>> {
    override suspend fun emit(posts: List<Tweet>) {
        // Empty lists are ignored, so the progress bar keeps its current alpha until posts arrive.
        if(fragment.posts != null && posts.isNotEmpty()) {
            fragment.posts?.submitList(posts)
            fragment.binding.progressBar.setAlpha(0f)
        }
    }
}
