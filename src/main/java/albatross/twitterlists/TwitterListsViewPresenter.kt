/*
 * Wires the lists screen's views to its view model when constructed. Toolbar navigation, FAB
 * clicks and swipe-to-refresh get handler objects, and a scroll listener does the rest. On the
 * tweets tab, reaching the bottom asks the view model to load more, and coming to rest can save
 * the first visible item's id to preferences. Every scroll step also slides the app bar, FAB and
 * bottom navigation within fixed pixel bounds.
 */
package albatross.twitterlists

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui2.BaseActivity
import app.ui2.ScopedContext
import com.solvonex.mowen.albatross.R
import app.binding2.ListsScreenBase
import app.handlers.CallbackHandler as RefreshHandler
import com.solvonex.mowen.albatross.twitterlists.TwitterListsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.compose.ClickDispatcher
import app.dm.ui.NavigationClickListener
import app.settings2.SavedListSaver
import kotlin.math.max
import kotlin.math.min

/**
 * A class for binding the given view to a View Model.
 * It sets the click listeners, the refresh listener and the scroll listener.
 */
open class TwitterListsViewPresenter(
    activity: BaseActivity,
    val binding: ListsScreenBase,
    val viewModel: TwitterListsViewModel,
) : ScopedContext(activity) {
    /**
     * Ignores the cause and only clears the refresh spinner, doing so in the presenter's scope on
     * the main dispatcher since it touches a view.
     */
    class RefreshErrorHandler(
        private val binder: TwitterListsViewPresenter,
        private val layout: SwipeRefreshLayout
    ) : (Throwable) -> Unit {
        override fun invoke(cause: Throwable) {
            binder.launch(Dispatchers.Main) {
                layout.isRefreshing = false
            }
        }
    }

    init {
        binding.toolbar.setNavigationOnClickListener(
            NavigationClickListener(
                activity,
                1
            )
        )
        binding.fab.setOnClickListener(
            ClickDispatcher(
                12,
                this
            )
        )
        binding.swipeRefresh.setOnRefreshListener(
            RefreshHandler(
                8,
                this,
                binding.swipeRefresh
            )
        )
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A missing adapter counts as -1 and an empty one as 0, so nothing is saved when
                // no item id could be read.
                if ((recyclerView.adapter?.itemCount ?: -1) <= 0) {
                    return
                }
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Saving happens only when scrolling settles, on the tweets tab, with the
                        // savePosition preference on (off if unset).
                        if (binding.bottomNav.selectedItemId == R.id.action_tweets) {
                            if (activity.preferences.preferences.getBoolean(
                                    "savePosition",
                                    false
                                ) && recyclerView.adapter != null
                            ) {
                                // runBlocking holds the UI thread until the saver finishes,
                                // storing the adapter id of the first visible item at the moment
                                // scrolling stopped.
                                runBlocking {
                                    SavedListSaver(
                                        activity.preferences,
                                        viewModel.listId,
                                        recyclerView.adapter!!.getItemId((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
                                    ).saveListPositionBlocking()
                                }
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list cannot move further down, and
                // every scroll callback at that point starts another load and shows a toast.
                if (binding.bottomNav.selectedItemId == R.id.action_tweets && !recyclerView.canScrollVertically(
                        1
                    )
                ) {
                    viewModel.startLoadingList()
                    Toast.makeText(activity, R.string.alert_tweets_loaded, Toast.LENGTH_SHORT)
                        .show()
                }
                // Slide the app bar out of view and the FAB and bottom navigation down while scrolling
                val translationY = binding.appBar.translationY
                // Kept within [-420, 0]: from -100, a dy of 50 gives -150, while a dy of 400 gives
                // -500 and is held at -420; negative dy moves it back toward 0.
                binding.appBar.translationY = max(
                    min(
                        translationY - dy.toFloat(),
                        0f
                    ), -420f
                )
                // The FAB moves the opposite way within [0, 620]; from 600, a dy of 50 would give
                // 650 and stops at 620.
                binding.fab.translationY =
                    max(
                        min(
                            binding.fab.translationY + dy.toFloat(),
                            620f
                        ), 0f
                    )
                // Same rule for the bottom navigation, capped at 300.
                binding.bottomNav.translationY =
                    max(
                        min(
                            binding.bottomNav.translationY + dy.toFloat(),
                            (300f)
                        ), 0f
                    )
            }
        })
    }

}
