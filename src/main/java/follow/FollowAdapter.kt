/*
 * Shows a list of users as cards, each with a follow toggle, and keeps a local list of followed
 * ids to decide how each toggle is drawn. That list is loaded once in the background when the
 * adapter is created, is read on every bind, and is changed on the main thread as soon as a follow
 * button is tapped, before the network call finishes. Every view holder sends its clicks to one
 * shared listener. The listener chooses an action from the id of the clicked view: toggle the
 * follow, open a profile, or run the optional user callback.
 */
package follow

import app.tweet.ui.TweetAction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import com.twitter.sdk.android.core.models.User
import continuation.LoadFollowedIds
import app.binding2.UserCardBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.misc.LinkUtils
import app.ui2.BaseActivity

class FollowAdapter(
        context: BaseActivity,
        private val onUserClick: ((User) -> Unit)?
) : ListAdapter<User, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<User>() {
    override fun areItemsTheSame(oldItem: User, newItem: User): Boolean = oldItem.id == newItem.id
    /**
     * Only the name is compared, so a user whose name is unchanged but whose other fields changed
     * is not rebound by the diff.
     */
    override fun areContentsTheSame(oldItem: User, newItem: User): Boolean = oldItem.name == newItem.name
}) {
    val inflater = LayoutInflater.from(context)

    private val presenter =
            FollowPresenter(context, TwitterDatabase.getInstance(context))
    // Starts empty, so rows bound before the load finishes show every user as not followed.
    var followedIds = ArrayList<Long>()

    private val clickListener = ItemClickListener()

    // Read only at bind time, so a change reaches just the rows bound afterwards.
    var followButtonVisible = true

    init {
        // Load the ids of the accounts the signed-in user follows
        context.launch(Dispatchers.Default) {
            val client = LinkUtils.client
            // A null result becomes an empty list, and it is copied into a new ArrayList so the
            // follow clicks can add to it and remove from it.
            followedIds = ArrayList(withContext(client.defaultDispatcher, LoadFollowedIds(client.userId, client)) ?: emptyList())
            // Rows bound before the load are bound again with the loaded ids.
            withContext(Dispatchers.Main) { notifyDataSetChanged() }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val followed = followedIds.contains(item.id)
        val showFollow = followButtonVisible
        with(holder as FollowViewHolder) {
            binding.setUser(item)
            binding.setFollowing(followed)
            binding.executePendingBindings()
            // Visibility is set after the pending bindings run, so no binding update queued
            // earlier in this call can overwrite it.
            binding.follow.visibility = if (showFollow) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = UserCardBase.inflate(inflater, parent, false)
        return FollowViewHolder(binding, clickListener)
    }

    // One instance is shared by all holders; each click carries the holder's current position.
    inner class ItemClickListener : ((View, TweetAction, Int) -> Unit) {
        override fun invoke(view: View, tweetAction: TweetAction, position: Int) {
            when (view.id) {
                R.id.follow -> {
                    val item = getItem(position)
                    // For example, if id 42 is not in the list, it is added and 42 is followed;
                    // tapping again removes it and unfollows.
                    val toBeFollowed = item.id !in followedIds
                    if (toBeFollowed) {
                        followedIds.add(item.id)
                    } else {
                        followedIds.remove(item.id)
                    }
                    // The network work runs on the presenter's background context, while the row
                    // is redrawn at once from the updated local list.
                    presenter.launch(presenter.backgroundContext) {
                        toggleFollowUser(toBeFollowed, item.id, presenter, item.screenName)
                    }
                    notifyItemChanged(position)
                }
                R.id.profile -> {
                    presenter.openProfile(view, getItem(position).screenName)
                }
                else -> {
                    if (onUserClick != null) {
                        onUserClick.invoke(getItem(position))
                    } else {
                        presenter.openProfile(view, getItem(position).screenName)
                    }
                }
            }
        }
    }

    // Registers itself on the root, avatar and follow views, and reports every click as a tap.
    class FollowViewHolder(val binding: UserCardBase, val listener: (view: View, tweetAction: TweetAction, position: Int) -> Unit) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
            binding.avatar.setOnClickListener(this)
            binding.follow.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // A row that is being rebound or removed has no position to look up.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            v?.let { listener.invoke(it, TweetAction.TAP, adapterPosition) }
        }
    }
}
