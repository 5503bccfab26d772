/*
 * Shows the home timeline in a RecyclerView, with a toolbar, pull-to-refresh, an optional fast
 * scrollbar and a fold-aware layout. bindViews builds a TimelinePresenter first. The window-layout
 * collector later gives that presenter its onTimelineUpdated and refreshCallback hooks and
 * attaches a TimelineAdapter, so the presenter must exist before that block runs. onResume chooses
 * whether to fetch. A stored next-update time gates an auto-refresh that reports back through
 * UpdateCallback; otherwise it fetches only when refresh-on-open is set and the list is empty.
 * Both result launchers end in a view model update.
 */
package com.solvonex.mowen.albatross.timeline

import app.tweet.ui.RetweetPresenter as TweetActions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import base.BaseFragment
import com.solvonex.mowen.albatross.Albatross
import app.util.AppUtils
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.binding.viewLifecycle
import app.binding2.TimelineBinding as FragmentTimelineBinding
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import app.decoration.EdgeSpacingDecoration as TopOffsetDecoration
import app.timeline.TimelineAdapter
import app.timeline.TimelinePresenter
import app.timeline.TimelinePreferences as TimelineSettings
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.main.MainViewModel
import app.main.MainController as Navigator
import app.misc.LinkUtils as ClientProvider
import app.misc.ThemeUtils
import util.WindowUtils
import kotlin.math.roundToInt
import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import app.timeline.TimelineRefreshLambda
import app.timeline.logEvent
import app.timeline.observeChanges
import app.timeline.tracker
import kotlin.jvm.internal.Ref

class TimelineFragment : BaseFragment() {
    companion object {
        /** The delegated properties as the merged result callback names them. */
        @JvmField val DELEGATED_PROPERTIES: Array<app.reflect.KProperty<Any>> = arrayOf()
    }

    /**
     * Only inflateViews assigns this, through the private setter; the viewLifecycle delegate holds
     * the value.
     */
    override var binding: FragmentTimelineBinding by viewLifecycle()
        private set
    /**
     * viewModels() builds this through the defaultViewModelProviderFactory override below, so it
     * gets TimelineViewModel.Factory.
     */
    private val viewModel: TimelineViewModel by viewModels()
    /**
     * Set in bindViews, or in onResume if bindViews has not run; UpdateCallback checks
     * isInitialized before using it.
     */
    lateinit var presenter: TimelinePresenter
    /**
     * Lazy because requireContext needs the fragment to be attached.
     */
    private val database: TwitterDatabase by lazy { TwitterDatabase.getInstance(requireContext()) }
    private val settings: TimelineSettings by lazy { TimelineSettings(requireContext()) }
    @JvmField var navigator: Navigator? = null
    val mainController: Navigator? get() = navigator

    /** The home screen's controller, which shows this timeline (MainActivity links the two). */
    var controller: Navigator?
        get() = navigator
        set(value) { navigator = value }

    /** The timeline's view model, for MainActivity's refresh. */
    fun getViewModel4(): TimelineViewModel = viewModel

    /** The binding and the analytics under the names the refresh callbacks read. */
    fun getBinding2(): FragmentTimelineBinding = binding
    fun getPrefs(): app.analytics.AnalyticsTracker = baseActivity.analytics
    /**
     * Any result from this launcher triggers an update, whatever the result code.
     */
    private val resultLabel = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.updateTimeline()
    }

    /** Starts the compose screen; a sent tweet counts towards the review prompt and refreshes the timeline. */
    val composeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.countFeedback()
            presenter.viewModel.updateTweetSent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, not on every resume.
        momentRecorder.tracker.logEvent(Bundle.EMPTY, "timeline_opened")
    }

    override fun onResume() {
        super.onResume()
        // The presenter is built on resume, on the main thread, against the current binding,
        // only if bindViews has not built one yet.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            if (!this@TimelineFragment::presenter.isInitialized) presenter = TimelinePresenter(baseActivity, this@TimelineFragment, binding, viewModel, settings)
        }
        if (settings.autoRefresh) {
            // Worked case: if the stored next update is 1,000,000 and now is 1,000,500 while
            // online, the next update becomes 1,240,500 (240000 ms later), so resumes within those
            // four minutes skip this fetch.
            if (System.currentTimeMillis() > viewModelDataStore.getNextUpdate() && !Albatross.offlineMode) {
                viewModelDataStore.setNextUpdate(System.currentTimeMillis() + 240000)
                viewModel.updateTimeline(UpdateCallback())
                // Returning here skips the refresh-on-open branch and the progress hide below.
                return
            }
        }
        // Any exception from the binding is printed and swallowed, so resume goes on.
        try {
            binding.progress.hide()
            // With "Update on open" off, the stored timeline shows and nothing is fetched until the user updates.
            if (!settings.refreshOnOpen) return
            // A null adapter, before window layout info arrives, counts as zero items and triggers
            // a fetch.
            if ((binding.timeline.adapter?.itemCount ?: 0) <= 0) {
                viewModel.updateTimeline()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bindViews() {
        ThemeUtils.applyTheme(baseActivity, binding)
        WindowUtils.applyInsets(binding)
        presenter = TimelinePresenter(baseActivity, this, binding, viewModel, settings)
        val toolbar = binding.toolbar
        toolbar.update.visibility = if (settings.showUpdateButton) View.VISIBLE else View.GONE
        binding.fab.visibility = if (settings.showFab) View.VISIBLE else View.GONE

        binding.apply {
            refresh.apply {
                // The spinner starts at 0 and settles top_offset pixels down, rounded to an
                // integer.
                setProgressViewOffset(true, 0, resources.getDimension(R.dimen.top_offset).roundToInt())
                setOnRefreshListener {
                    momentRecorder.tracker.logEvent(Bundle.EMPTY, "timeline_pull_refreshed")
                    // updateTimeline returns a job; the handler runs on every completion, success,
                    // cancel or failure, and clears the spinner.
                    this@TimelineFragment.viewModel.updateTimeline()
                        .invokeOnCompletion(RefreshFailureHandler(this))
                }
            }
        }
        if (viewModelDataStore.fastScroll) {
            binding.scrollbar.apply {
                setRecyclerView(binding.timeline)
                visibility = View.VISIBLE
            }
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Collection runs only while the lifecycle is at least started, and each new layout
            // info can swap the layout manager.
            lifecycle.whenStarted {
                WindowInfoTracker.getOrCreate(requireActivity())
                    .windowLayoutInfo(requireActivity())
                    .collect { layoutInfo ->
                        val postLayoutInfo = layoutInfo.displayFeatures
                            .filterIsInstance<FoldingFeature>()
                            .firstOrNull()
                        val foldingFeature = WindowUtils.validFoldingFeature(requireActivity(), postLayoutInfo)

                        val recyclerView = binding.timeline
                        // A linear manager with a fold switches to the fold-aware manager, a
                        // non-linear one without a fold goes back to the default, and a null
                        // manager is created; any other case keeps the current manager.
                        if (recyclerView.layoutManager is LinearLayoutManager && foldingFeature != null) {
                            // Use two panes.
                            recyclerView.layoutManager = AppUtils.getLayoutManager(requireActivity(), foldingFeature)
                        } else if (recyclerView.layoutManager !is LinearLayoutManager && foldingFeature == null) {
                            recyclerView.layoutManager = AppUtils.getLayoutManager(requireActivity(), null)
                        } else if (recyclerView.layoutManager == null) {
                            recyclerView.layoutManager = AppUtils.getLayoutManager(requireActivity(), foldingFeature)
                        }
                        // The adapter is attached once, so later layout events only swap the
                        // layout manager.
                        if (recyclerView.adapter == null) {
                            // Shared by the adapter's position callback and the onTimelineUpdated
                            // closure below.
                            var lastReadPosition: Int? = null

                            val timelineAdapter = TimelineAdapter(
                                baseActivity,
                                viewModel,
                                ViewModelProvider(requireActivity()).get(MainViewModel::class.java),
                                TweetActions(baseActivity, database)
                            ) { position: Int ->
                                lastReadPosition = position
                                binding.scrollbar.setHintLastRead(false)
                            }
                            timelineAdapter.lifecycleOwner.lifecycleScope.launchWhenStarted {
                                timelineAdapter.observeChanges()
                            }

                            // After an update the list returns to the last read row if it still
                            // exists; position 40 with 30 items does not scroll.
                            presenter.onTimelineUpdated = {
                                lastReadPosition?.let {
                                    if (it < timelineAdapter.itemCount) {
                                        binding.timeline.scrollToPosition(it)
                                    }
                                }
                            }

                            // "Scroll to the top after an update": newer tweets going in at the top bring the list to its first row.
                            if (settings.autoTop) timelineAdapter.registerAdapterDataObserver(presenter.TopOnInsert())
                            // At the end of the list, the next stored tweets are shown.
                            presenter.refreshCallback = TimelineRefreshLambda(Ref.BooleanRef(), this@TimelineFragment, timelineAdapter)
                            recyclerView.adapter = timelineAdapter
                            val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator?
                            if (itemAnimator != null) {
                                // With change animations off, changed rows rebind in place instead
                                // of cross-fading.
                                itemAnimator.supportsChangeAnimations = false
                            }

                            recyclerView.tag = -1
                            if (viewModelDataStore.showDividers) {
                                recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
                            }
                        }
                    }
            }
        }

        val header = toolbar.toolbar
        // The runnable fires once just before the next draw, when the header has been measured and
        // its height is known.
        OneShotPreDrawListener.add(header, HeaderInsetRunnable(header))

        if (!Albatross.offlineMode) {
            // The avatar is fetched only online; a null user passes a null URL to the loader.
            launch(Dispatchers.Main) {
                val avatar = binding.toolbar.avatar
                val user = ClientProvider.client.getUser()
                ImageLoader.load(avatar, user?.profileImageUrlHttps)
            }
        }
    }

    override fun inflateViews(layoutInflater: LayoutInflater, parent: ViewGroup?) {
        // attachToParent is false, so the returned view is not added to parent here.
        binding = FragmentTimelineBinding.inflate(layoutInflater, parent, false)
        // The logo animation starts as soon as the views exist.
        launch(Dispatchers.Main) {
            animateAlbatross()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // The factory receives the context and viewModelDataStore, which the default factory could
        // not supply.
        return TimelineViewModel.Factory(requireContext(), viewModelDataStore)
    }

    // After a short delay the logo gives way to the search hint in the toolbar
    suspend fun animateAlbatross() {
        try {
            // If the view is gone after the delay, the exception from binding access is printed
            // and swallowed.
            delay(2000L)
            binding.toolbar.apply {
                logo.apply {
                    visibility = View.GONE
                    updateLayoutParams<ConstraintLayout.LayoutParams> {
                        horizontalBias = 0.0f
                    }
                }
                title.apply {
                    text = getString(R.string.hint_search_tweets)
                    visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the view model with the newest tweet id and the count of new tweets.
     */
    private inner class UpdateCallback : (Long, Int) -> Unit {
        override fun invoke(sinceId: Long, newCount: Int) {
            // The newest id is written to the preferences under "since_id" before the presenter is
            // told.
            viewModelDataStore.preferences.edit {
                putLong("since_id", sinceId)
            }
            // The fetch can finish before onResume's coroutine has built the presenter, so the new
            // count is dropped in that case.
            if (this@TimelineFragment::presenter.isInitialized) {
                presenter.notifyNewTweets(newCount)
            }
        }
    }

    private inner class HeaderInsetRunnable(
        private val header: View
    ) : Runnable {
        override fun run() {
            // The saved scroll position is restored before any offset is added.
            if (settings.rememberPosition) {
                presenter.restoreScrollPosition()
            }
            var canAddTopDecoration = true
            val showOffset = settings.toolbarMode

            if (showOffset != "Never Show") {
                // The header offset is added only if no TopOffsetDecoration is present yet, so a
                // second pass does not stack offsets.
                for (i in 0 until binding.timeline.itemDecorationCount) {
                    if (binding.timeline.getItemDecorationAt(i) is TopOffsetDecoration) {
                        canAddTopDecoration = false
                    }
                }

                if (canAddTopDecoration) {
                    // Worked case: a 56 px header with an 8 px top margin and no bottom margin
                    // gives an offset of 64 px; layout params without margins count as 0.
                    binding.timeline.addItemDecoration(
                        TopOffsetDecoration(
                            header.height
                                    + ((header.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                                    + ((header.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                        )
                    )
                }
            }
            // With "Never Show" no offset is added and the header is hidden.
            if (showOffset == "Never Show") {
                header.visibility = View.GONE
            }
        }
    }

    private inner class RefreshFailureHandler(
        private val refreshLayout: SwipeRefreshLayout
    ) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            // The cause is ignored, and the spinner is cleared on the main thread whatever the
            // outcome.
            this@TimelineFragment.launch(Dispatchers.Main) {
                refreshLayout.isRefreshing = false
            }
        }
    }
}
