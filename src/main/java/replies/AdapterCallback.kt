package replies

import androidx.recyclerview.widget.ListAdapter
import com.solvonex.mowen.albatross.tweet.Tweet

/** Shows the ordered thread (one tweet carrying the whole thread's text) in the thread screen's list. */
class AdapterCallback(private val adapter: ListAdapter<Tweet, *>) : (Tweet) -> Unit {
    override fun invoke(tweet: Tweet) = adapter.submitList(listOf(tweet))
}
