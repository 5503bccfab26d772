package mentions

import android.view.View
import albatross.twitterlists.TweetAdapter
import app.binding2.LoadingListBinding
import app.misc.client
import app.ui2.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The mentions list's "load more": the button fetches the next page of mentions and appends it
 * to the list. The first press learns the page after the one shown.
 */
class MentionsAdapter(val activity: BaseActivity, val binding: LoadingListBinding) {
    private var pageToken: String? = null

    init {
        binding.loadMoreButton.visibility = View.VISIBLE
        binding.loadMoreButton.setOnClickListener { loadMore() }
    }

    fun loadMore() {
        val adapter = binding.list.adapter as TweetAdapter? ?: return
        binding.progress.visibility = View.VISIBLE
        activity.launch(Dispatchers.Main) {
            val page = withContext(Dispatchers.Default) {
                val token = pageToken ?: client.getMentions(this, activity.settings).pageToken
                if (token.isNullOrEmpty()) null else client.getMoreMentions(this, token, activity.settings)
            }
            binding.progress.visibility = View.GONE
            if (page != null && page.tweets.isNotEmpty()) {
                pageToken = page.pageToken
                adapter.submitList(adapter.currentList + page.tweets.filter { tweet -> adapter.currentList.none { it.id == tweet.id } })
            }
        }
    }
}
