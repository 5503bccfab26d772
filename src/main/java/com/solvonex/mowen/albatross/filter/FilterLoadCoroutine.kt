package com.solvonex.mowen.albatross.filter

/**
 * Replaces the observed filter list with what the repository reads from prefs.
 */
fun FilterViewModel.loadFilters() {
    filters.value = FilterRepository.load(prefs)
}
