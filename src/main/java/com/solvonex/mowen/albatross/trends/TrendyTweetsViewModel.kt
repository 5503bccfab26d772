/*
 * Holds the tweets found for one trend in tweetsFlow and exposes them read-only as trendList.
 * launchTrendLoader runs loadTrendTweets on the Default dispatcher inside viewModelScope, so the
 * load is cancelled when the view model is cleared. The loader receives this view model. The
 * nested factory builds the view model with the preferences it was given.
 */
package com.solvonex.mowen.albatross.trends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.settings2.AppPreferences
import app.trends.loadTrendTweets
import app.ui2.ViewModelBase
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The tweets the server's search finds for one trend (TrendyTweetsFragment). */
class TrendyTweetsViewModel(val preferences: AppPreferences) : ViewModelBase() {

    val tweetsFlow = MutableStateFlow<List<Tweet>>(emptyList())

    val trendList: StateFlow<List<Tweet>> get() = tweetsFlow

    /**
     * Each call starts a new coroutine. Earlier loads are not cancelled, so calls made close
     * together can run side by side.
     */
    fun launchTrendLoader(trend: Trend) {
        viewModelScope.launch(Dispatchers.Default) {
            loadTrendTweets(trend, this@TrendyTweetsViewModel)
        }
    }

    /**
     * Returns a TrendyTweetsViewModel whatever modelClass is asked for, which is why the unchecked
     * cast is suppressed.
     */
    class TrendsViewModelFactory(private val preferences: AppPreferences) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TrendyTweetsViewModel(preferences) as T
    }
}
