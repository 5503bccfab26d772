/*
 * Handles taps on a tweet in a list: most handlers log the action through prefs, check
 * Albatross.offlineMode, then either start an activity (profile, reply, stats, tweet view) or run
 * a client call in a coroutine. Client calls run inside client.defaultDispatcher, and results that
 * change the row reach the UI again through View.post. Companion helpers start reply and share
 * flows from a bare BaseActivity. TweetDialog is the bottom-sheet menu that showMoreMenu opens.
 * Its init stores Boolean tags on the save and delete buttons, and onClick later reads those tags
 * to pick between bookmark and unbookmark, or between delete and block.
 */
package app.tweet.ui

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.getSystemService
import androidx.core.net.toUri
import androidx.core.view.forEach
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.compose.ReplyActivity
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity
import com.solvonex.mowen.albatross.media.PreviewViewModel
import com.solvonex.mowen.albatross.profile.ProfileActivity
import com.solvonex.mowen.albatross.stats.ViewStatsActivity
import com.solvonex.mowen.albatross.tweet.Tweet
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import app.analytics.AnalyticsTracker
import app.binding2.UserStatsBaseBinding as DialogTweetBinding
import app.misc.LinkUtils
import app.misc.LinkUtils.client
import app.misc.animateFavoriteIcon
import app.settings2.AppPreferences
import app.timeline.TimelineDao
import app.ui2.BaseActivity
import app.ui2.ScopedContext
import app.util.formatDateTime
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open so subclasses can override retweetClicked; activity, prefs and launch are used here as
 * members reached through ScopedContext.
 */
open class TweetPresenter(context: BaseActivity) : ScopedContext(context) {

    companion object {

        /**
         * Static entry that always opens the tweet with the shared-element transition; it logs and
         * checks offline mode through openTweet.
         */
        @JvmStatic
        fun openTweetWithTransition(presenter: TweetPresenter, view: View, id: Long, tag: String) {
            presenter.openTweet(view, id, tag, true)
        }

        /**
         * Starts ReplyActivity with the tweet id under "ID", with no offline check here; callers
         * such as replyClicked do that first.
         */
        @JvmStatic
        fun openReply(context: BaseActivity, id: Long) {
            val replyIntent = Intent(context, ReplyActivity::class.java)

            replyIntent.putExtra("ID", id)

            context.startActivity(
                replyIntent,
                ActivityOptions.makeSceneTransitionAnimation(context).toBundle()
            )
        }

        @JvmStatic
        fun shareTweet(context: BaseActivity, tag: String, id: Long) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"

            intent.putExtra(Intent.EXTRA_TITLE, "Tweet by $tag")
            intent.putExtra(Intent.EXTRA_TEXT, "https://twitter.com/$tag/status/$id")

            context.startActivity(Intent.createChooser(intent, context.getString(R.string.action_share_tweet)))
        }
    }

    /**
     * Resolved on first access through TimelineDaoProvider, so the database is not touched when
     * the presenter is built.
     */
    private val timelineDao by lazy(TimelineDaoProvider(context))

    /**
     * Toggles the like on tweet and hands the updated tweet to callback on the UI thread; offline,
     * the tap is logged and nothing else happens.
     */
    fun favoriteClicked(v: View, tweet: Tweet, callback: (Tweet) -> Unit) {
        prefs.logTweetSelected("favorite", "tap")

        if (!Albatross.offlineMode) {
            // The icon animates only when liking, before the request; unliking shows no animation.
            if (!tweet.favorited) (v as ImageView).animateFavoriteIcon()
            launch(Dispatchers.Default) {
                val favoritedResult = if (tweet.favorited) {
                    withContext(client.defaultDispatcher) {
                        client.unfavoriteTweet(tweet.id)
                    }
                } else {
                    withContext(client.defaultDispatcher) {
                        client.favoriteTweet(tweet.id)
                    }.also {
                        // When liking, the coroutine waits 200 ms after the request returns before
                        // the result is applied.
                        delay(200)
                    }
                }
                // A null result leaves the tweet unchanged and skips callback. Otherwise the count
                // moves by the result: favoriteCount 10 with result true becomes 11 and favorited
                // becomes true, while a false result gives 9.
                favoritedResult?.let { result ->
                    tweet.favoriteCount += if (result) 1 else -1
                    tweet.favorited = result
                    // The coroutine runs on Dispatchers.Default, so callback is posted to the
                    // view's UI thread.
                    v.post { callback(tweet) }
                }
            }
        }
    }

    /**
     * Opens the profile for tag, using v as the shared element for the profile transition.
     */
    fun openProfile(v: View, tag: String) {
        prefs.logTweetSelected("row_profile", "tap")

        if (Albatross.offlineMode) {
            activity.showOfflineMessage()
        } else {
            val profileIntent = Intent(activity, ProfileActivity::class.java)
            profileIntent.putExtra("TAG", tag)

            activity.startActivity(
                profileIntent,
                ActivityOptions.makeSceneTransitionAnimation(
                    activity,
                    v,
                    activity.getString(R.string.transition_profile)
                ).toBundle()
            )
        }
    }

    /**
     * Hands the tag to profileLongClick on a Default-dispatcher coroutine; unlike the tap
     * handlers, it neither logs nor checks offline mode.
     */
    fun loadTagTimeline(tag: String) {
        launch(Dispatchers.Default) {
            profileLongClick(this@TweetPresenter, tag)
        }
    }

    /**
     * Quotes and retweets ask which tweet to reply to through a two-button dialog; plain tweets go
     * straight to openReply.
     */
    fun replyClicked(context: BaseActivity, tweet: Tweet) {
        prefs.logTweetSelected("reply", "tap")

        if (Albatross.offlineMode) {
            context.showOfflineMessage()
        } else {
            // The last listener argument selects which action the listener performs
            if (tweet.isQuote) {
                AlertDialog.Builder(context)
                    .setTitle(R.string.title_reply_which_tweet)
                    .setPositiveButton(R.string.action_original, TweetCopyActionListener(tweet, context, 0))
                    .setNegativeButton(R.string.text_retweet, TweetUserActionListener(tweet, context, 1))
                    .show()
            } else if (tweet.isRetweet) {
                AlertDialog.Builder(context)
                    .setTitle(R.string.title_reply_which_tweet)
                    .setPositiveButton(R.string.action_original, TweetLinkActionListener(tweet, context, 1))
                    .setNegativeButton(R.string.text_retweet, TweetCopyActionListener(tweet, context, 1))
                    .show()
            } else {
                // Reached only when the tweet is neither a quote nor a retweet.
                openReply(context, tweet.id)
            }
        }
    }

    /**
     * Offline taps are logged and then ignored. A tweet not yet retweeted opens RetweetDialog; an
     * already retweeted one is undone with no dialog.
     */
    open fun retweetClicked(v: View, tweet: Tweet) {
        prefs.logTweetSelected("retweet", "tap")
        if (!Albatross.offlineMode) {
            if (!tweet.retweeted) {
                RetweetDialog(activity, tweet, null, this).dialog.show()
            } else {
                // The undo is fire-and-forget: the local tweet's retweeted flag and counts are not
                // updated here.
                launch(Dispatchers.Default) {
                    withContext(client.defaultDispatcher) {
                        client.undoRetweet(tweet.id)
                    }
                }
            }
        }
    }

    /**
     * Opens ViewStatsActivity with the id under "ID"; there is no transition.
     */
    fun openRetweetStats(id: Long) {
        prefs.logTweetSelected("retweet_count", "tap")

        if (Albatross.offlineMode) {
            activity.showOfflineMessage()
        } else {
            val statIntent = Intent(activity, ViewStatsActivity::class.java)
            statIntent.putExtra("ID", id)

            activity.startActivity(statIntent)
        }
    }

    /**
     * Retweets ask which tweet to share; any other tweet is shared directly as tag plus id.
     */
    fun shareClicked(context: BaseActivity, tweet: Tweet) {
        prefs.logTweetSelected("share", "tap")

        if (Albatross.offlineMode) {
            context.showOfflineMessage()
        } else {
            if (tweet.isRetweet) {
                AlertDialog.Builder(context)
                    .setTitle(R.string.title_share_which_tweet)
                    .setPositiveButton(R.string.action_original, TweetUserActionListener(tweet, context, 0))
                    .setNegativeButton(R.string.text_retweet, TweetLinkActionListener(tweet, context, 0))
                    .show()
            } else {
                shareTweet(context, tweet.tag, tweet.id)
            }
        }
    }

    /**
     * Opens ViewTweetActivity with "ID" and "AUTHOR" extras. withTransition picks whether v is
     * animated as the shared tweet element.
     */
    fun openTweet(v: View, id: Long, tag: String, withTransition: Boolean) {
        prefs.logTweetSelected("tweet", "tap")

        if (Albatross.offlineMode) {
            activity.showOfflineMessage()
        } else {
            val intent = Intent(activity, ViewTweetActivity::class.java)
            intent.putExtra("ID", id)
            intent.putExtra("AUTHOR", tag)
            if (withTransition) {
                activity.startActivity(
                    intent, ActivityOptions.makeSceneTransitionAnimation(activity, v, activity.getString(R.string.transition_tweet))
                        .toBundle()
                )
            } else {
                activity.startActivity(intent)
            }
        }
    }

    /** The tweet's menu, under the name the lists' row clicks use. */
    fun moreClicked(tweet: Tweet) = showMoreMenu(tweet)

    /**
     * Opens the bottom-sheet menu; prefs is passed as the dialog's AnalyticsTracker.
     */
    fun showMoreMenu(tweet: Tweet) {
        prefs.logTweetSelected("more", "tap")
        TweetDialog(activity, prefs, tweet).show()
    }

    /**
     * A function object handed to lazy; each invoke fetches the DAO from the TwitterDatabase
     * instance for context.
     */
    class TimelineDaoProvider(private val context: BaseActivity) : () -> TimelineDao {
        override fun invoke() = TwitterDatabase.getInstance(context).timelineDao
    }

    /**
     * Bottom-sheet menu for one tweet. Each action is logged through analytics, and the sheet is
     * dismissed after any click.
     */
    class TweetDialog(
        private val context: BaseActivity,
        private val analytics: AnalyticsTracker,
        private val tweet: Tweet
    ) : BottomSheetDialog(context), CoroutineScope, View.OnClickListener {

        /**
         * Inflated with no parent; it becomes the sheet's content only at the end of init.
         */
        private val binding = DialogTweetBinding.inflate(LayoutInflater.from(context), null, false)

        /**
         * Coroutines launched from the menu use the activity's scopeHolder context, not a scope of
         * the dialog's own.
         */
        override val coroutineContext: CoroutineContext
            get() = context.scopeHolder.coroutineContext

        /**
         * Every direct child of binding.dialog gets this dialog as its click listener, so onClick
         * dispatches on the view id.
         */
        init {
            binding.dialog.forEach {
                it.setOnClickListener(this)
            }
            // "Open original" appears only for retweets, because onClick opens tweet.originalId.
            binding.actionOpenOriginal.isGone = !tweet.isRetweet

            // The tag tells the save action whether the tweet is already saved
            binding.actionSaveTweet.apply {
                // Reads the "saved" preference string, or "" when it is absent.
                val saved = PreferenceManager.getDefaultSharedPreferences(context).getString("saved", "")
                // The check is a substring test on the id's decimal text. On a match the label
                // switches to unsave and the tag is true; otherwise the tag is false.
                tag = if (saved?.contains(tweet.id.toString()) == true) {
                    text = context.getString(R.string.action_unsave_tweet)
                    true
                } else {
                    false
                }
            }

            // A true tag turns the delete action into blocking the author
            when {
                // Retweets always get the block label and a true tag.
                tweet.isRetweet -> {
                    binding.actionDeleteTweet.text = binding.actionDeleteTweet.context.getString(R.string.format_block_user, tweet.tag)
                    binding.actionDeleteTweet.tag = true
                }
                // Tweets by other users also get the block action. For the user's own non-retweet
                // tweets the tag stays unset, so onClick takes the delete branch.
                tweet.tag != client.userName -> {
                    binding.actionDeleteTweet.text = binding.actionDeleteTweet.context.getString(R.string.format_block_user, tweet.tag)
                    binding.actionDeleteTweet.tag = true
                }
            }
            // The save-images action is hidden when there is no media string to split.
            if (tweet.media.isBlank()) {
                binding.actionSaveImages.isGone = true
            }
            // Must come after the view setup above, so the sheet shows its final labels and
            // visibility.
            setContentView(binding.root)
        }

        /**
         * A null view or an unknown id skips every branch but still dismisses the sheet.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.action_open_original -> {
                    analytics.logTweetMenu("open_original")
                    val intent = Intent(context, ViewTweetActivity::class.java)
                    intent.putExtra("ID", tweet.originalId)
                    context.startActivity(intent)
                }
                R.id.action_open_outside -> {
                    analytics.logTweetMenu("open_outside")
                    // Builds the tweet's web URL from tag and id and opens it through LinkUtils.
                    val uri = "http://twitter.com/${tweet.tag}/status/${tweet.id}".toUri()
                    LinkUtils.openLinkInBrowser(context, uri)
                }
                R.id.action_copy_text -> {
                    analytics.logTweetMenu("copy_text")
                    // A missing clipboard service makes the copy a silent no-op.
                    context.getSystemService<ClipboardManager>()?.setPrimaryClip(
                        ClipData.newPlainText("Tweet", tweet.body)
                    )
                }
                R.id.action_save_images -> {
                    analytics.logTweetMenu("save_images")
                    // The PreviewViewModel is scoped to the activity and created with the
                    // "picture" argument.
                    val previewModel = ViewModelProvider(context, PreviewViewModel.Factory("picture"))
                        .get(PreviewViewModel::class.java)
                    // Media entries are separated by "::". When any entry holds ":;:", only the
                    // part before it is kept: "a:;:b::c:;:d" yields a and c.
                    var mediaSplit = tweet.media.split("::")
                    if (mediaSplit.any { it.contains(":;:") }) {
                        mediaSplit = mediaSplit.map { it.split(":;:").first() }
                    }
                    // One fetch per URL; the activity is passed as a WeakReference to each fetch.
                    for (url in mediaSplit) {
                        previewModel.fetchPreview(WeakReference(context), url)
                    }
                }
                R.id.action_tweet_details -> {
                    analytics.logTweetMenu("tweet_details")

                    // Shows the author, name, formatted timestamp and source in a plain dialog.
                    AlertDialog.Builder(context)
                        .setTitle(R.string.action_tweet_details)
                        .setMessage("Author: @${tweet.tag}\n" +
                            "Name: ${tweet.fullName}\n" +
                            "Tweeted: ${tweet.timestamp.formatDateTime(context)}\n" +
                            "Source: ${tweet.source}")
                        .show()
                }
                R.id.action_translate -> {
                    analytics.logTweetMenu("translate")
                    val tweetString = tweet.body
                    // Tries the translate app directly by component; if it is not installed,
                    // startActivity throws ActivityNotFoundException.
                    try {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.component = ComponentName(
                            "com.google.android.apps.translate",
                            "com.google.android.apps.translate.TranslateActivity"
                        )
                        intent.putExtra(Intent.EXTRA_TEXT, tweetString)
                        intent.putExtra("key_text_input", tweetString)
                        intent.putExtra("key_text_output", "")
                        intent.putExtra("key_suggest_translation", "")
                        intent.putExtra("key_from_floating_window", false)
                        context.startActivity(intent)
                    } catch (activityNotFound: ActivityNotFoundException) {
                        // Fallback: opens the web translator with the text URI-encoded, auto
                        // source language, and the device locale's language as the target.
                        val intent = Intent(Intent.ACTION_VIEW)
                        val encodedTweet = Uri.encode(tweetString)
                        intent.data = "https://translate.google.com/#view=home&op=translate&sl=auto&tl=${java.util.Locale.getDefault().language}&text=$encodedTweet".toUri()
                        context.startActivity(intent)
                    }
                }
                R.id.action_set_last_read -> {
                    analytics.logTweetMenu("set_last_read")

                    // Stores this tweet's id as the last-read marker in AppPreferences.
                    AppPreferences(context).setLastRead(tweet.id)
                }
                R.id.action_save_tweet -> {
                    analytics.logTweetMenu("save")

                    // Runs on the activity scope, so the request is not tied to the dialog, which
                    // is dismissed right after.
                    launch(Dispatchers.Default) {
                        // The tag set in init decides the action: false bookmarks the tweet and
                        // any other value deletes the bookmark.
                        if (v.tag == false) {
                            withContext(client.defaultDispatcher) {
                                client.bookmarkTweet(tweet.id)
                            }
                        } else {
                            withContext(client.defaultDispatcher) {
                                client.deleteBookmarkedTweet(tweet.id)
                            }
                        }
                    }
                }
                R.id.action_delete_tweet -> {
                    // The analytics event is logged inside the coroutine, not on the click thread
                    // like the other actions.
                    launch(Dispatchers.Default) {
                        analytics.logTweetMenu("delete")

                        // true means block the author, set in init for retweets and for other
                        // users' tweets; any other tag deletes the tweet.
                        when (v.tag) {
                            true -> {
                                // The user is looked up by tag first; when the lookup gives null,
                                // nothing is blocked.
                                client.getUserByUsername(tweet.tag)?.let { user ->
                                    withContext(client.defaultDispatcher) {
                                        client.blockUser(user.id)
                                    }
                                }
                            }
                            else -> withContext(client.defaultDispatcher) {
                                // After the delete call returns, the tweet is written back through
                                // timelineDao.upsertTweets.
                                client.deleteTweet(tweet.id)
                            }.also {
                                TwitterDatabase.getInstance(context).timelineDao.upsertTweets(listOf(tweet))
                            }
                        }
                    }
                }
            }
            // Runs for every click, after each branch has started its work.
            dismiss()
        }
    }
}
