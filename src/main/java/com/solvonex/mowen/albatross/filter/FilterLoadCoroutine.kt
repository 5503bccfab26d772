/*
 * Replaces the view model's filter list with the filters loaded from its prefs.
 */
package com.solvonex.mowen.albatross.filter

fun FilterViewModel.loadFilters() {
    filters.value = TweetFilter.Companion.loadFilters(prefs) as List<TweetFilter>
}
