/*
 * Wires up the home timeline screen: it binds click, long-click, scroll and touch handlers to the
 * toolbar, list, new-tweets chip, scroll bar and floating button, and acts on them. Those handlers
 * open compose, search and profile screens, scroll the list, trigger refreshes and count taps
 * toward an in-app review request. The floating button's tag selects what a tap does, and the
 * scroll bar's tag carries the last-read position between restoreScrollPosition and its click
 * handler. Helper handlers for the drawer, scrolling, gestures, refresh errors and review results
 * take this presenter and reach back into it. All wiring happens once, in the constructor's init
 * block.
 */
package app.timeline

import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.TimelineBinding
import app.handlers.FeedbackHandler
import app.misc.setClickAction
import app.tweet.ui.TweetDisplaySettings
import app.ui2.BaseActivity
import app.ui2.ScopedContext
import com.google.android.material.snackbar.Snackbar
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.compose.ComposeActivity
import com.solvonex.mowen.albatross.profile.ProfileActivity
import com.solvonex.mowen.albatross.search.SearchActivity
import com.solvonex.mowen.albatross.timeline.TimelineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import android.transition.AutoTransition
import android.transition.TransitionManager
import androidx.core.view.GestureDetectorCompat
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class TimelinePresenter (
    activity: BaseActivity,
    val fragment: com.solvonex.mowen.albatross.timeline.TimelineFragment,
    @JvmField val binding: TimelineBinding,
    val viewModel: TimelineViewModel,
    val options: TimelinePreferences
) : ScopedContext(activity) {
    /**
     * Lazy, so ClientFactory's component change and review manager creation run only on the first
     * review request in countFeedback, not when the screen is built.
     */
    val clientLazy = lazy(ClientFactory(activity))
    val dynamicFab = options.hints.contains("Dynamic FAB")
    val optionsTag = options.scrollDirection
    var refreshCallback: (() -> Unit)? = null

    fun launchCompose() {
        val launcher = fragment.composeLauncher
        val intent = Intent(activity, ComposeActivity::class.java)
        // With transitions off the options stay null, and compose opens with no shared-element
        // animation from the button.
        val transition = if (TweetDisplaySettings.get(activity).transitions) {
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                binding.fab,
                activity.getString(R.string.transition_compose)
            )
        } else null
        launcher.launch(intent, transition)
    }

    class ClientFactory(private val activity: BaseActivity): () -> ReviewManager {
        /**
         * Enables the review dialog's wrapper activity in the package manager before the review
         * manager is created.
         */
        override fun invoke(): ReviewManager {
            activity.packageManager.setComponentEnabledSetting(
                ComponentName(activity.packageName, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
                1, 1
            )
            // Prefers the application context so the review manager does not hold on to the
            // activity; it falls back to the activity if that context is null.
            val context = activity.applicationContext ?: activity
            return ReviewManagerFactory.create(context)
        }
    }

    fun countFeedback() {
        val pref = activity.preferences()
        // The count is read before it is incremented, so the review flow starts on the 51st,
        // 101st, … calls (stored values 50, 100, …, 950). A stored 0 or anything from 1000 up
        // never asks.
        val feedbackCount = pref.getPreferences().getInt("feedbackCount", 0)
        if(feedbackCount != 0 && feedbackCount < 1000 && (feedbackCount % 50 == 0)) {
            val task = clientLazy.value.requestReviewFlow()
            val listener = FeedbackHandler(this, pref)
            task.addOnCompleteListener(listener)
        }
        // The counter is incremented on every call, whether or not a review was requested.
        pref.getPreferences().edit {
            putInt("feedbackCount", feedbackCount + 1)
        }
    }

    fun onComposeClicked() {
        analytics.logEvent("compose")
        if(!Albatross.offlineMode) {
        launchCompose()
        } else {
        Snackbar.make(binding.root,R.string.warning_offline_compose, Snackbar.LENGTH_LONG)
            .setAction(R.string.action_compose, {
                launchCompose()
            }).show()
        }
    }

    fun scrollToTop() {
        with(binding) {
            val lm = list.layoutManager
            // For a staggered grid the first span's first visible position is used; an empty array
            // falls back to 0.
            val pos = when(lm) {
                is LinearLayoutManager -> lm.findFirstVisibleItemPosition()
                is StaggeredGridLayoutManager -> lm.findFirstVisibleItemPositions(null).firstOrNull() ?: 0
                else -> 0
            }
            // Far down the list, jumping to row 20 first keeps the smooth scroll short. For
            // example, from row 500 it jumps to 20 and then animates over 20 rows instead of 500.
            if(pos >= 20) {
                list.scrollToPosition(20)
            }
            list.smoothScrollToPosition(0)
        }
    }

    /** The screen and home screen parts DrawerToggleHandler reaches through the presenter. */
    @JvmField val timeline = fragment
    @JvmField val host: BaseActivity = activity

    /**
     * After a downward fling on the avatar (only offered with several signed-in accounts): the next
     * stored session becomes the active one and the app restarts under it.
     */
    fun switchAccount() {
        val sessionManager = com.twitter.sdk.android.core.TwitterCore.getInstance().sessionManager
        val activeId = sessionManager.activeSession?.id
        // With only one stored session nothing matches, and the method returns without switching
        // or restarting.
        val next = sessionManager.sessionMap.values.firstOrNull { it.id != activeId } ?: return
        sessionManager.setActiveSession(next)
        // Restarts the process into the main screen so everything is rebuilt under the newly
        // active session.
        com.jakewharton.processphoenix.ProcessPhoenix.triggerRebirth(activity, Intent(activity, com.solvonex.mowen.albatross.main.MainActivity::class.java))
    }

    /** Runs after each update of the timeline; the fragment sets it to keep the list where it was. */
    var onTimelineUpdated: (() -> Unit)? = null

    /** An update brought [count] tweets: the "new tweets" chip offers them when that hint is on. */
    fun notifyNewTweets(count: Int) {
        // The callback runs on every update, even when no tweets arrived.
        onTimelineUpdated?.invoke()
        if (count > 0 && options.hints.contains("View New Tweets Popup")) {
            binding.newTweets.visibility = View.VISIBLE
        }
    }

    /** Shows the list from its first row when tweets go in at its top. */
    inner class TopOnInsert : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Only insertions at position 0 move the list; rows added lower down leave the scroll
            // position alone.
            if (positionStart == 0) binding.list.scrollToPosition(0)
        }
    }

    /** Points the scroll bar's "last read" hint (its tag is the position) at the stored last-read tweet. */
    fun restoreScrollPosition() {
        // Falls back to -1 when no last-read id has been stored.
        val lastRead = activity.preferences().getPreferences().getLong("last_read", -1L)
        launch(Dispatchers.Main) {
            val position = viewModel.getIdPosition(lastRead)
            // A position of 0 or less leaves the scroll bar untouched; the last-read tweet is
            // already at the top or has no position, so there is nothing to point at.
            if (position > 0) {
                binding.scrollbar.tag = position
                binding.scrollbar.visibility = View.VISIBLE
                binding.scrollbar.setHintLastRead(options.hints.contains("View Last Read Popup"))
            }
        }
    }

    init {
        with (binding) {
            toolbar.update.setClickAction({
                if (!Albatross.offlineMode) {
                    // The spinner is turned on by hand, and RefreshErrorHandler receives the
                    // update job's completion, including any failure. In offline mode the button
                    // does nothing.
                    swipeRefresh.setRefreshing(true)
                    viewModel.updateTimeline().invokeOnCompletion(RefreshErrorHandler(this@TimelinePresenter))
                }
            })
            toolbar.root.setClickAction({
                analytics.tracker.logEvent(Bundle.EMPTY, "timeline_search")
                if (!Albatross.offlineMode) {
                    val intent = Intent(activity, SearchActivity::class.java)
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        toolbar.root,
                        activity.getString(R.string.transition_search)
                    ).toBundle()
                    fragment.startActivity(intent,options)
                }
            })
            toolbar.avatar.setClickAction({
                analytics.tracker.logEvent(Bundle.EMPTY, "timeline_view_profile")
                if (!Albatross.offlineMode) {
                    // Tablets always open the profile screen. On phones the "profileDrawer"
                    // preference opens the end drawer instead; if the fragment has no navigator,
                    // the tap does nothing.
                    if(Albatross.tablet) {
                        val intent = Intent(activity, ProfileActivity::class.java)
                        intent.putExtra("TAG", "")
                        val options = ActivityOptions.makeSceneTransitionAnimation(
                            activity,
                            toolbar.avatar,
                            activity.getString(R.string.transition_profile)
                        ).toBundle()
                        fragment.startActivity(intent,options)
                    } else if (activity.preferences().getPreferences().getBoolean("profileDrawer", false)) {
                        fragment.navigator?.binding?.drawer?.openDrawer(GravityCompat.END)
                    } else {
                        val intent = Intent(activity, ProfileActivity::class.java)
                        intent.putExtra("TAG", "")
                        val options = ActivityOptions.makeSceneTransitionAnimation(
                            activity,
                            toolbar.avatar,
                            activity.getString(R.string.transition_profile)
                        ).toBundle()
                        fragment.startActivity(intent,options)
                    }
                }
            })
            newTweets.setClickAction({
                analytics.tracker.logEvent(Bundle.EMPTY, "timeline_view_new")
                // Hides the chip, jumps to the top and clears the last-read hint. The scroll bar
                // also hides unless tweet counts are shown, with the change animated through a
                // delayed transition on the container.
                newTweets.visibility = View.INVISIBLE
                scrollToTop()
                scrollbar.setHintLastRead(false)
                with(activity.preferences()) {
                    if (!isTweetCount) {
                        TransitionManager.beginDelayedTransition(binding.container, AutoTransition())
                        scrollbar.visibility = View.INVISIBLE
                    }
                }
                // Each tap on the chip counts toward the review prompt in countFeedback.
                countFeedback()
            })
            scrollbar.setClickAction({
                (scrollbar.tag as Int?)?.let { tag ->
                    analytics.tracker.logEvent(bundleOf("scroll_position" to tag), "timeline_view_last_read")
                    scrollbar.setHintLastRead(false)
                    newTweets.visibility = View.INVISIBLE
                    // Negative stored positions are clamped to 0. When the tag is null nothing
                    // scrolls, but the tag is still reset.
                    binding.list.scrollToPosition(max(tag, 0))
                    with(activity.preferences()) {
                        if (!isTweetCount)
                            scrollbar.visibility = View.INVISIBLE
                    }
                }
                // Resetting the tag to 0 means a later tap scrolls to the top until
                // restoreScrollPosition stores a new last-read position.
                scrollbar.tag = 0
            })
            fab.setClickAction({
                analytics.tracker.logEvent(Bundle.EMPTY, "timeline_add_clicked")
                // The tag acts as a mode: "0" composes and "1" scrolls to the top. "2" dismisses
                // the timeline hints and then switches the button to mode "1" for later taps.
                when(fab.tag) {
                    "0" -> onComposeClicked()
                    "1" -> {
                        analytics.logEvent("scroll_to_top")
                        scrollToTop()
                    }
                    "2" -> {
                        analytics.logEvent("dismiss_timeline_hints")
                        scrollbar.setHintLastRead(false)
                        newTweets.visibility = View.INVISIBLE
                        with(activity.preferences()) {
                            if (!isTweetCount)
                                scrollbar.visibility = View.INVISIBLE
                        }
                        fab.tag = "1"
                        fab.text =
                            if (options.hints.contains("FAB Text")) fab.context.getString(R.string.action_scroll_to_top) else ""
                        fab.setIconResource(R.drawable.ic_in_reply_to)
                        // With the "FAB Text" hint on, the button briefly widens to show its new
                        // label and then collapses after 250 ms.
                        if (options.hints.contains("FAB Text")) {
                            fab.extend()
                            this@TimelinePresenter.launch(Dispatchers.Main) {
                                delay(250)
                                fab.shrink()
                            }
                        }
                    }
                }
            })
            // A long press always scrolls to the top, whatever the tag is. It returns true to
            // consume the press.
            fab.setOnLongClickListener({
                analytics.logEvent("scroll_to_top")
                scrollToTop()
                true
            })
            binding.setRefreshing(activity.preferences().isBottomNavEnabled)
            // Without the "FAB Text" hint, the button starts collapsed.
            if(!options.hints.contains("FAB Text")) {
                fab.shrink()
            }
            // On tablets the drawer button is hidden unless the "tabletNavTab" preference, which
            // defaults to true, is off. Otherwise DrawerToggleHandler gets this presenter, whose
            // timeline and host fields it uses.
            if (Albatross.tablet && (activity.preferences().getPreferences().getBoolean("tabletNavTab",true))) {
                toolbar.drawer.visibility = View.GONE
            } else toolbar.drawer.setClickAction(DrawerToggleHandler(this@TimelinePresenter))
            val listener = TimelineScrollListener(this@TimelinePresenter)
            binding.list.addOnScrollListener(listener)
            // The avatar fling gesture that leads to switchAccount is attached only when more than
            // one session exists.
            if(AlbatrossClient.hasMultipleSessions()) {
                val gestures = GestureDetectorCompat(activity, TimelineGestureListener(this@TimelinePresenter, toolbar.avatar))
                toolbar.avatar.setOnTouchListener(GestureTouchListener(gestures))
            }
        }
    }
}
