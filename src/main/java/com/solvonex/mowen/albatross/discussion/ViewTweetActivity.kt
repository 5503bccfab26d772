package com.solvonex.mowen.albatross.discussion

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ReplySheetBase
import app.discussion.CancelAnimCoroutine
import app.discussion.DiscussionAdapter
import app.discussion.RepliesFlowCollector
import app.discussion.TweetBindViewsCoroutine
import app.main.ReplyProvider
import app.tweet.ui.TweetPresenter
import app.ui2.BaseActivity
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A tweet (extra `ID`, author `AUTHOR`) with the replies it got: ReplyListLoader builds the list (chain
 * above, replies below), RepliesFlowCollector shows it, and a tweet that is gone closes the screen and opens
 * its author's profile. Large layouts show the tweet itself beside its replies.
 */
class ViewTweetActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0

        /** Loads the tweet and its discussion; [refreshing] also shows the tweet alone first. */
        @JvmStatic
        suspend fun pullRepliesAndUpdateAdapter(activity: ViewTweetActivity, refreshing: Boolean) = coroutineScope {
            ReplyListLoader(activity.viewModel, refreshing).load(this)
        }
    }

    override lateinit var binding: ReplySheetBase
    val viewModel: ReplyViewModel by viewModels { ReplyViewModel.ReplyViewModelFactory(this) }
    lateinit var repliesAdapter: DiscussionAdapter

    /** True while the window has a folding feature. */
    var foldActive = false

    fun binding() = binding

    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ready) return
        // The shared-element transition waits for the tweet (CancelAnimCoroutine starts it).
        postponeEnterTransition()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_tweet)
        viewModel.lastLoadedId = intent.getLongExtra("ID", 0L)
        val presenter = TweetPresenter(this)
        repliesAdapter = DiscussionAdapter(this, viewModel.lastLoadedId, { view, tweet ->
            if (tweet.id != viewModel.lastLoadedId) presenter.openTweet(view, tweet.id, tweet.tag, true)
        }, ReplyProvider)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = repliesAdapter

        scope.launch { viewModel.replyEvents.collect(RepliesFlowCollector<List<Tweet>>(this@ViewTweetActivity)) }
        scope.launch { CancelAnimCoroutine(Ref.BooleanRef()) }
        scope.launch { TweetBindViewsCoroutine() }
        scope.launch { pullRepliesAndUpdateAdapter(this@ViewTweetActivity, true) }
    }

    suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }

    fun updateFoldState(active: Boolean) {
        foldActive = active
    }
}
