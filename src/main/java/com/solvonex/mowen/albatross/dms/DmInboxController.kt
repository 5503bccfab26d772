package com.solvonex.mowen.albatross.dms

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.RecyclerListBinding
import app.ui2.BaseActivity
import app.ui2.ScopedContext
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.twitter.sdk.android.core.models.User
import follow.FollowAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Drives the DM inbox: a row opens its conversation (beside the list in dual pane, else in the
 * main container), its avatar opens the profile, and the fab picks a followed user to write to.
 */
class DmInboxController(activity: BaseActivity, @JvmField val dualPane: Boolean) : ScopedContext(activity) {

    /** Opens the conversation with [userId]; in offline mode nothing opens. */
    fun openConversation(userId: Long, name: String) {
        if (Albatross.offlineMode) {
            return
        }
        val containerId = if (dualPane) R.id.content_container else R.id.fragment_container
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.animator.slide_down, R.animator.slide_up)
            .replace(containerId, DmConvoFragment.newInstance(userId, name, dualPane))
            .addToBackStack(null)
            .commit()
    }

    /**
     * The new-conversation dialog: the users the signed-in user follows; picking one closes the
     * dialog and hands the user on.
     */
    class UserPickerDialog(activity: BaseActivity, onUserPicked: (User) -> Unit) : CoroutineScope by activity {
        @JvmField var followers: List<User> = emptyList()
        @JvmField val binding: RecyclerListBinding =
            DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_image_select, null, false)
        @JvmField val dialog: AlertDialog = AlertDialog.Builder(activity)
            .setTitle(R.string.title_new_message)
            .setView(binding.root)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        @JvmField val userAdapter = FollowAdapter(activity) { user ->
            dialog.dismiss()
            onUserPicked(user)
        }

        init {
            userAdapter.followButtonVisible = false
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            binding.recyclerView.adapter = userAdapter
            launch { DmFollowersLoader(this@UserPickerDialog).load() }
        }
    }
}
