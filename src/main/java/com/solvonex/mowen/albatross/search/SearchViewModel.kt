/*
 * Runs a search for a query and publishes the results through LiveData. search records the query,
 * then reads the saved search filter on a background coroutine and calls searchTwitter. Its
 * callback keeps only tweets whose body contains none of the user's filter texts. Factory creates
 * the model with the given preferences.
 */
package com.solvonex.mowen.albatross.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.settings.searchTwitter
import app.settings2.AppPreferences
import app.ui2.ViewModelBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel(private val userPreferences: AppPreferences) : ViewModelBase() {

    val searchQuery = MutableLiveData<String>()
    val searchResults = MutableLiveData<Search>()
    /**
     * Lazy, so the filters are read on first use and that list is reused for every later search.
     */
    val userFilters = lazy { userPreferences.getFilters() }

    fun search(query: String) {
        searchQuery.value = query

        viewModelScope.launch(Dispatchers.Default) {
            val filter = userPreferences.getSearchFilter()
            // A content value of 1 requests 20 results; any other value requests 4.
            searchTwitter(
                count = if (filter.content == 1) 20 else 4,
                filter = filter,
                preferences = userPreferences,
                search = query
            ) { users, tweets ->
                searchResults.value = Search(users, tweets.filter { tweet ->
                    val filters = userFilters.value
                    if (filters.isNotEmpty()) filters.all { !tweet.body.contains(it.text) } else true
                })
            }
        }
    }

    class Factory(private val userPreferences: AppPreferences) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SearchViewModel(userPreferences) as T
    }
}
