/*
 * Deletes one filter in four steps: copy the view model's current list, remove the filter, save
 * the result to preferences, then publish it so observers redraw.
 */
package menu;

import com.solvonex.mowen.albatross.filter.FilterViewModel;
import com.solvonex.mowen.albatross.filter.TweetFilter;

import java.util.ArrayList;

/**
 * FilterActivity's presenter: removes a filter from the saved list and from the shown one.
 */
public final class MessageMenuItemClickListener {
    public final FilterViewModel viewModel;

    public MessageMenuItemClickListener(FilterViewModel filterViewModel) {
        this.viewModel = filterViewModel;
    }

    public final void deleteFilter(TweetFilter filter) {
        ArrayList<TweetFilter> filters = new ArrayList<>(this.viewModel.filters.getValue());
        // remove drops only the first equal filter; if none matches, the unchanged list is still
        // saved and published.
        filters.remove(filter);
        TweetFilter.Companion.saveFilters(this.viewModel.prefs, filters);
        this.viewModel.filters.setValue(filters);
    }
}
