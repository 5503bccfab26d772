/*
 * Holds the state behind the lists screens and publishes each result through LiveData from
 * background coroutines. It loads the user's sorted lists, and for the chosen list id it loads a
 * page of posts, keeps the ones every stored tweet filter allows, and fetches the list's members.
 * Callers set userId or listId before refreshing or loading. A page token is carried from one load
 * to the next.
 */
package com.solvonex.mowen.albatross.twitterlists

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.solvonex.mowen.albatross.filter.TweetFilter
import com.solvonex.mowen.albatross.tweet.Tweet
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.misc.client
import app.settings2.AppPreferences
import app.ui2.ViewModelBase

class TwitterListsViewModel(private val preferences: AppPreferences) : ViewModelBase() {
    class ViewModelFactory(
        private val userPreferences: AppPreferences
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked, so a TwitterListsViewModel is returned whatever class is
         * requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TwitterListsViewModel(
            userPreferences
        ) as T
    }

    /**
     * Paging cursor sent with each posts request. It starts empty and only loadListContents
     * replaces it.
     */
    private var pageToken: String = ""
    @JvmField var listId: Long = 0
    var userId: Long = 0
    val lists: MutableLiveData<List<TwitterList>> = MutableLiveData()
    @JvmField val currentList: MutableLiveData<TwitterList> = MutableLiveData()
    @JvmField val tweets: MutableLiveData<List<Tweet>> = MutableLiveData()
    @JvmField val members: MutableLiveData<List<User>> = MutableLiveData()
    /**
     * Saved sort choice from the "listsSort" preference, or -1 when none is stored. It is passed
     * to getSortedLists.
     */
    @JvmField var sortOrder: Int = preferences.preferences.getInt("listsSort", -1)
    /**
     * Filters are read from preferences once, on first use, and reused for every later page.
     */
    private val filters: List<TweetFilter> by lazy { preferences.filters }

    fun refreshLists() {
        // A zero userId means no user is set yet, so nothing is requested.
        if (userId != 0L) {
            viewModelScope.launch(Dispatchers.IO) {
                lists.postValue(withContext(Dispatchers.IO) {
                    client.getSortedLists(userId, sortOrder)
                })
            }
        }
    }

    fun startLoadingList() = if (listId == listId) {
        viewModelScope.launch(Dispatchers.IO) {
            loadListContents()
        }
    } else {
        null
    }

    suspend fun loadListContents() {
        val page = client.getListPosts2(viewModelScope, listId, pageToken, preferences)
        val newTweets = mutableListOf<Tweet>()
        page.tweets.forEach {
            // A tweet is kept only when every filter accepts it
            if (filters.all { tweetFilter ->
                    tweetFilter.allows(it)
                }) {
                newTweets.add(it)
            }
        }
        // The cursor advances only when at least one tweet passes filtering. Otherwise the next
        // call sends the same page token again.
        if (newTweets.isNotEmpty()) {
            pageToken = page.pageToken
        }
        // Tweets are posted before the member request starts, so observers can show posts while
        // members load.
        tweets.postValue(newTweets)
        members.postValue(withContext(client.defaultDispatcher) {
            client.fetchListMembers(listId, 100)
        })
    }
}
