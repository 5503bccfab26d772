/*
 * Keeps a home timeline in the local database and exposes it as a shared flow for the UI.
 * getStaggeredTimeline picks one of four DAO queries and shares its output in viewModelScope.
 * updateTimeline fetches the newest page from the client and stores it. If that page does not
 * reach the newest stored tweet, it keeps paging backwards until it does. When the V2 API
 * preference is on, each fetched page is also passed to hydrateTweets in parallel, and those
 * results are written to the DAO with replaceAll.
 */
package com.solvonex.mowen.albatross.timeline

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.timeline.TimelineDao
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.filter.TweetFilter
import com.solvonex.mowen.albatross.tweet.Tweet
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import app.misc.LinkUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings2.AppPreferences
import app.ui2.BaseViewModel

@Keep
class TimelineViewModel private constructor(
    private val database: TwitterDatabase,
    private val userPreferences: AppPreferences
) : BaseViewModel() {

    companion object {
        private const val TAG = "TimelineViewModel"
    }

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

    /**
     * Filters are read once, on first use, so later preference changes are not seen by this
     * instance.
     */
    private val filter: List<TweetFilter> by lazy {
        userPreferences.filters
    }

    /**
     * The trace is created on first use and started and stopped by updateTimeline around its local
     * paging.
     */
    private val timelinePerfTrace: Trace by lazy { FirebasePerformance.getInstance().newTrace("checkForTweets") }

    private val timelineV2PerfTrace: Trace by lazy { FirebasePerformance.getInstance().newTrace("checkForTweetsV2") }

    // Built on the first call to getStaggeredTimeline
    private lateinit var staggeredTimeline: SharedFlow<List<Tweet>>

    /**
     * Gets the timeline. Creates a new shared flow for the timeline
     * if none exists yet or the count is bigger than 300
     */
    fun getStaggeredTimeline(count: Int): SharedFlow<List<Tweet>> {
        // With several sessions the query is limited to the current client's userId. isTweetCount
        // then picks the count-style query (observeTweets or observeCount) over the other pair.
        fun getSource(timelineDao: TimelineDao, viewModel: TimelineViewModel, count: Int): Flow<List<Tweet>> {
            val client = LinkUtils.client

            val hasMultipleSessions = AlbatrossClient.hasMultipleSessions()

            val isTweetCount = viewModel.userPreferences.isTweetCount

            return if (hasMultipleSessions) {
                if (isTweetCount) {
                    timelineDao.observeTweets(count, client.userId)
                } else {
                    timelineDao.observeTimeline(count, client.userId)
                }
            } else {
                if (isTweetCount) {
                    timelineDao.observeCount(count)
                } else {
                    timelineDao.observeLatest(count)
                }
            }
        }

        // Example: a first call with 100 builds the flow, a later call with 200 gets that same
        // flow built for 100, and any call with 400 builds a new one each time.
        if (!::staggeredTimeline.isInitialized || count > 300) {
            // With SharingStarted.Lazily, collection starts at the first subscriber and runs until
            // viewModelScope ends. The default replay is zero, so later collectors see only new
            // emissions.
            staggeredTimeline = getSource(database.getTimelineDao(), this, count)
                .shareIn(viewModelScope, SharingStarted.Lazily)
        }
        Log.e("ERROR?", "The staggered timeline is $staggeredTimeline")
        return staggeredTimeline
    }

    /**
     * Returns the index of the tweet in the current user's timeline, or -1
     */
    suspend fun getIdPosition(id: Long): Int = withContext(defaultDispatcher) {
        // Loads the whole stored timeline to find the index, and indexOf yields -1 when the id is
        // absent.
        database.getTimelineDao().getTimeline(LinkUtils.client.userId).map { it.id }.indexOf(id)
    }

    fun getTimelineCount(onFound: (Int) -> Unit) {
        // The count query runs off the main thread, and the callback is posted to Main.
        viewModelScope.launch(defaultDispatcher) {
            val count = database.getTimelineDao().countForTweet(LinkUtils.client.userId)
            launch(Dispatchers.Main) {
                onFound(count)
            }
        }
    }

    fun updateTimeline(
        listener: ((id: Long, count: Int) -> Unit)? = null
    ): Job = viewModelScope.launch(defaultDispatcher) {
        timelinePerfTrace.start()
        if (userPreferences.isUseV2Api) {
            timelineV2PerfTrace.start()
        }
        // This is the id of the newest stored tweet, or -1 when the table returns nothing.
        val latestLocal = database.getTimelineDao().getTweetsFiltered(false, 1).firstOrNull()?.id ?: -1L
        var timeline: List<Tweet> = LinkUtils.client.getHomeTimeline(this, 100, userPreferences) ?: return@launch
        val v2Updates = ArrayList<Deferred<List<Tweet>>>()
        if (userPreferences.isUseV2Api) {
            // Hydration starts in parallel on IO before the empty check, so it also runs for an
            // empty page.
            v2Updates.add(async(ioDispatcher) {
                LinkUtils.client.hydrateTweets(timeline.map { it.id })
            })
        }
        if (timeline.isEmpty()) {
            return@launch
        }
        var notified = false
        // The first component of this insert result becomes the cursor for paging backwards.
        var result = if (filter.isNotEmpty()) {
            database.convertAndInsertFilteredTweets(timeline, filter)
        } else {
            database.convertAndInsertTweets(timeline)
        }
        // The listener receives the first id and size of the first stored page, invoked on Main.
        if (!notified) {
            val firstId = timeline.first().id
            val size = timeline.size
            launch(mainDispatcher) {
                listener?.invoke(firstId, size)
            }
            notified = true
        }
        // If nothing is stored there is nothing to reach, and if the page already holds the newest
        // stored id there is no gap to fill.
        if (latestLocal == -1L) {
            Log.e(TAG, "Could not find local latest tweet")
        } else if (timeline.map { it.id }.contains(latestLocal)) {
            Log.i(TAG, "Latest local is within this update")
        } else {
            Log.i(TAG, "Looping through until local latest is found")
            var maxId = result.first
            var found = false
            // Page backwards until the newest locally stored tweet is reached or nothing is left
            while (!found) {
                // Example: if result.first is 1000, the next request asks for up to 200 tweets
                // before 999. A null reply is treated as an empty page.
                timeline = LinkUtils.client.getHomeTimelineBefore(this, maxId - 1L, 200, userPreferences) ?: emptyList()
                if (timeline.isNotEmpty() && userPreferences.isUseV2Api) {
                    Log.d(TAG, "V2 is enabled, making async call")
                    v2Updates.add(async(ioDispatcher) {
                        LinkUtils.client.hydrateTweets(timeline.map { it.id })
                    })
                }
                // The loop ends on an empty page or once the newest stored id shows up, but that
                // page is still inserted below.
                found = timeline.isEmpty() || timeline.map { it.id }.contains(latestLocal)
                result = if (filter.isNotEmpty()) {
                    database.convertAndInsertFilteredTweets(timeline, filter)
                } else {
                    database.convertAndInsertTweets(timeline)
                }
                if (!notified && timeline.isNotEmpty()) {
                    val firstId = timeline.first().id
                    val size = timeline.size
                    launch(mainDispatcher) {
                        listener?.invoke(firstId, size)
                    }
                    notified = true
                }
                maxId = result.first
            }
        }
        timelinePerfTrace.stop()
        // Without any hydration jobs the job ends here, and the V2 trace is not stopped.
        if (!userPreferences.isUseV2Api || v2Updates.isEmpty()) {
            Log.d(TAG, "v2 updates is empty, V2 is disabled")
            return@launch
        }
        // Waits for every hydration batch, in the order launched, and writes each one through
        // toEntity and replaceAll.
        v2Updates.awaitAll().forEach { tweets ->
            if (filter.isNotEmpty()) {
                database.getTimelineDao().replaceAll(tweets.map { it.toEntity() })
            } else {
                database.getTimelineDao().replaceAll(tweets.map { it.toEntity() })
            }
        }
        timelineV2PerfTrace.stop()
    }

    /**
     * Waits 200 ms and then starts a separate update in viewModelScope. The returned Job completes
     * without waiting for that update.
     */
    fun updateTweetSent(): Job = viewModelScope.launch(defaultDispatcher) {
        delay(200L)
        updateTimeline()
    }

    class Factory(
        val context: Context,
        val userPreferences: AppPreferences
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this always builds a TimelineViewModel from the database
            // instance for the context.
            return TimelineViewModel(TwitterDatabase.getInstance(context), userPreferences) as T
        }

    }
}
