package app.search;

import com.solvonex.mowen.albatross.Layouts;

public final class MessageMenuItemClickListener extends oc.j_2 implements nc.a_2 {
    public final SearchResultsAdapter resultsAdapter;

    @Override
    public final Object x() {
        return Layouts.createServices(this.resultsAdapter.activity);
    }

    public MessageMenuItemClickListener(SearchResultsAdapter searchResultsAdapter) {
        super(0);
        this.resultsAdapter = searchResultsAdapter;
    }
}
