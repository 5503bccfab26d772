/*
 * Row view holder for a tweet list. The constructor routes touches on the card and its icons to
 * shared click and long-click dispatchers. It then applies the shared display settings to the
 * layout once: card margins, condensed constraints, name visibility and text scale. bind() then
 * fills the row for each tweet. Actions reach the `input` callback through ActionListener, which
 * drops rows without a valid adapter position.
 */
package app.tweet.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.tweet.Tweet
import app.binding2.TweetBinding
import text.links.LinkTouchMovementMethod
import app.misc.LinkUtils
import app.misc.ThemeUtils
import app.misc.resetCardMargins
import app.misc.scaleTextSize
import app.misc.scaleTickerTextSize
import app.misc.setTickerAnimated
import app.compose.ClickDispatcher

class TweetViewHolder(
        @JvmField
        val binding: TweetBinding,
        method: LinkTouchMovementMethod,
        val input: (v: View, action: TweetAction, position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both values are shared by every holder. currentUserName is read once, when the companion is
     * first initialised, so later changes to the client's user name are not seen here.
     */
    companion object {
        val currentUserName = LinkUtils.client.userName
        @JvmField
        var settings : TweetDisplaySettings? = null
    }

    /** The row's action callback as the click listeners call it: (view, gesture, position). */
    inner class ActionListener {
        /**
         * A null or NO_POSITION position means the row is detached or pending layout, so the
         * action is discarded.
         */
        fun onAction(view: View, action: TweetAction, position: Int?) {
            if (position != null && position != RecyclerView.NO_POSITION) input(view, action, position)
        }
    }

    @JvmField
    val listener = ActionListener()

    /**
     * Remembers the card's original color the first time an own tweet tints this holder. A
     * recycled holder can then restore it for other users' tweets.
     */
    private var defaultCardColor: ColorStateList? = null

    object Factory {
        @JvmStatic
        fun getSettings(context: Context) : TweetDisplaySettings {
            // The first call creates the settings and caches them in the companion. Later calls,
            // from any holder, reuse that instance until something sets `settings` back to null.
            return settings ?: TweetDisplaySettings(context).also { settings = it }
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: android.view.ViewGroup): TweetBinding {
            // attachToRoot is false because RecyclerView attaches the row itself.
            return TweetBinding.inflate(inflater, parent, false)
        }
    }

    init {
        with(binding.root) {
            val clickListener = ClickDispatcher(11, this@TweetViewHolder)
            val longClickListener = TweetLongClickListener2(this@TweetViewHolder)

            ThemeUtils.applyThemeToBinding(context, binding)

            setOnClickListener(clickListener)
            binding.actions.root.setOnClickListener(clickListener)
            binding.replyIcon.setOnClickListener(clickListener)
            // Only the reply icon gets the long-click handler.
            binding.replyIcon.setOnLongClickListener(longClickListener)
            binding.text.setOnClickListener(clickListener)
            // The shared movement method lets links inside the tweet text receive touches.
            binding.text.movementMethod = method
            binding.favoriteCount.setOnClickListener(clickListener)
            binding.retweetCount.setOnClickListener(clickListener)
            binding.replyCount.setOnClickListener(clickListener)
            binding.quoteCount.setOnClickListener(clickListener)
            binding.avatar.setOnClickListener(clickListener)
            binding.likeIcon.setOnClickListener(clickListener)
            binding.shareIcon.setOnClickListener(clickListener)
            binding.quoteIcon.setOnClickListener(clickListener)
            binding.menuIcon.setOnClickListener(clickListener)
            binding.retweetIcon.setOnClickListener(clickListener)

            val settings = Factory.getSettings(context)
            binding.listener = settings
            // The root must be a MaterialCardView for this cast to succeed.
            if(!settings.showCards) {
                resetCardMargins(this as MaterialCardView)
            }

            if(settings.condensed) {
                val set = ConstraintSet()
                // Constraints from the condensed keyframe layout replace those of the row's
                // constraint layout.
                set.clone(context, R.layout.keyframe_condensed_tweet)
                set.applyTo(binding.constraintLayout)
            }

            val username = binding.username
            val name = binding.name
            // Mode 1 hides the display name, mode 2 hides the username, and any other value shows
            // both.
            when(settings.nameDisplayMode) {
                1 -> name.visibility = View.GONE
                2 -> username.visibility = View.GONE
            }

            val textScale = settings.textScale
            // A scale of -1 means unscaled. Reply and quote counts are never scaled here.
            if(textScale != -1F) {
                username.scaleTextSize(textScale)
                name.scaleTextSize(textScale)

                binding.time.scaleTextSize(textScale)
                binding.source.scaleTextSize(textScale)

                binding.text.scaleTextSize(textScale)

                binding.favoriteCount.scaleTickerTextSize(textScale)
                binding.retweetCount.scaleTickerTextSize(textScale)
            }
        }
    }

    fun bind(data: Tweet) {
        with(binding) {
            // Compares the tweet previously bound to this holder with the new one, so counts
            // animate only when the same tweet is rebound. For example, id 42 rebound with 42
            // animates, while recycling to 57 does not. This must run before binding.tweet is
            // overwritten below.
            favoriteCount.setTickerAnimated(binding.tweet?.id ?: 0L == data.id)
            retweetCount.setTickerAnimated(binding.tweet?.id ?: 0L == data.id)
            quoteCount.setTickerAnimated(binding.tweet?.id ?: 0L == data.id)
            replyCount.setTickerAnimated(binding.tweet?.id ?: 0L == data.id)

            with(root) {

                //Apply own tweet color
                val settings = Factory.getSettings(context)
                // A value of -1 turns own-tweet tinting off, so no color is captured or restored.
                if(settings.ownTweetColor != -1) {
                    if(data.tag == currentUserName) {
                        if (defaultCardColor == null) defaultCardColor = (this as MaterialCardView).cardBackgroundColor
                        (this as MaterialCardView).setCardBackgroundColor(Factory.getSettings(context).ownTweetColor)
                    } else if (defaultCardColor != null) {
                        (this as MaterialCardView).setCardBackgroundColor(defaultCardColor)
                    }
                }
            }

            binding.tweet = data

            actions.bind(data)

            // Applies the pending binding changes now instead of on the next frame, so the row is
            // measured with the new data.
            executePendingBindings()
        }
    }
}
