/*
 * Starts the view model's filter load on the Default dispatcher in its own scope, then pushes each
 * emitted filter list into the adapter.
 */
package app.taltedex

import androidx.lifecycle.viewModelScope
import com.solvonex.mowen.albatross.filter.FilterActivity
import com.solvonex.mowen.albatross.filter.FilterAdapter
import com.solvonex.mowen.albatross.filter.loadFilters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun FilterBindJob(
    activity: FilterActivity,
    adapter: FilterAdapter
) {
    val model = activity.viewModel.value

    model.viewModelScope
        .launch(Dispatchers.Default) {
            model.loadFilters()
        }

    // Suspends while the flow stays active; collectLatest drops an unfinished submit when a newer
    // list arrives.
    model.filters
        .collectLatest { list ->
            adapter.submitList(list)
        }
}
