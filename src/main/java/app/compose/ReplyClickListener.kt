/*
 * A single click listener whose action is picked by an integer type code. The two untyped
 * arguments are cast differently in each branch, so a caller must pair each code with the matching
 * objects, or the click throws ClassCastException. Codes 0 to 6 have their own branches, and any
 * other code falls through to the widget user list.
 */
package app.compose

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.media.MediaActivity
import com.solvonex.mowen.albatross.widget.UserWidgetConfigActivity
import com.twitter.sdk.android.core.models.User
import app.binding.setRoundedPicture
import app.dm.ui.DirectConversationViewHolder
import app.misc.LinkUtils
import app.taltedex.TalteDexFragment
import app.profile.ProfilePresenter
import app.ui2.BaseActivity
import follow.FollowPresenter
import follow.input

/**
 * anyArg1 and anyArg2 carry whatever objects the branch for this type casts them to.
 */
class ReplyClickListener(val type: Int, val anyArg1: Any?, val anyArg2: Any?) : View.OnClickListener {

    /**
     * Builds a type 3 listener, with the activity in anyArg1 and the presenter in anyArg2.
     */
    constructor(presenter: FollowPresenter, activity: BaseActivity) : this(3, activity, presenter)

    /** A video preview's image opens the video (type 4). */
    constructor(imageView: ImageView, mediaUrls: List<String>) : this(4, imageView, mediaUrls)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = anyArg1 as BaseActivity
                val presenter = anyArg2 as ReplyPresenter
                activity.analytics.logger.logEvent("compose_images", Bundle.EMPTY)
                // The media flow continues in OnVideoPermission after the storage permission
                // result arrives.
                LinkUtils.storagePermissions(presenter.activity).listener = OnVideoPermission(presenter) as (permissions.Result2) -> Unit
            }
            1 -> {
                val listener = anyArg1 as (View, Int) -> Unit
                val holder = anyArg2 as DirectConversationViewHolder
                // The position is read at click time, so it reflects where the row sits now, not
                // where it was bound.
                listener(v, holder.bindingAdapterPosition)
            }
            2 -> {
                val listener = anyArg1 as (Int) -> Unit
                val holder = anyArg2 as TalteDexFragment.TalteDexAdapter.UserViewHolder
                listener(holder.bindingAdapterPosition)
            }
            3 -> {
                val activity = anyArg1 as BaseActivity
                val presenter = anyArg2 as follow.FollowPagerAdapter
                // Returns the follow pager to its first tab and empties the search input before
                // logging.
                presenter.setTab(0)
                presenter.binding.input.setText("")
                activity.analytics.logFollowUpdate("following")
            }
            4 -> {
                val imageView = anyArg1 as ImageView
                // Needs at least five entries, because indices 1, 3 and 4 are read: the URL, the
                // size and the repeat flag.
                val args = anyArg2 as List<String>
                val context = imageView.context
                val launched = Intent(imageView.context, MediaActivity::class.java)
                launched.putExtra("URL", args[1])
                launched.putExtra("SIZE", args[3])
                launched.putExtra("TYPE", "video")
                // toBoolean gives true only for "true", ignoring case; any other text, including
                // empty, means false.
                launched.putExtra("REPEAT", args[4].toBoolean())
                // The image view is the shared element of the transition, and its context must be
                // an Activity for the cast.
                context.startActivity(
                    launched,
                    ActivityOptions.makeSceneTransitionAnimation(
                        imageView.context as Activity,
                        imageView,
                        imageView.context.getString(R.string.transition_media)
                    ).toBundle()
                )
            }
            6 -> {
                val activity = anyArg1 as BaseActivity
                val snackbar = anyArg2 as Snackbar
                // Skips showing so a snackbar is never attached to a screen that is closing.
                if (!activity.isDestroyedOrFinishing()) {
                    snackbar.show()
                }
            }
            5 -> {
                val activity = anyArg1 as BaseActivity
                val presenter = anyArg2 as ProfilePresenter
                val builder = AlertDialog.Builder(activity)
                val imageView = ImageView(activity)
                val params = ViewGroup.LayoutParams(
                    180, 180
                )
                imageView.minimumHeight = 280
                imageView.minimumWidth = 280
                imageView.layoutParams = params
                // user.value!! throws if the profile user has not loaded yet.
                imageView.setRoundedPicture((presenter.viewModel.user.value!! as User).profileImageUrlHttps)
                val dialog = builder.setView(imageView)
                    .create()
                // A transparent window leaves only the rounded picture visible.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
            }
            else -> {
                // Reached for every type without its own branch, including negative codes and
                // codes above 6.
                val listener = anyArg1 as (Int) -> Unit
                val holder = anyArg2 as UserWidgetConfigActivity.UserAdapter.UserViewHolder
                listener(holder.bindingAdapterPosition)
            }
        }
    }
}
