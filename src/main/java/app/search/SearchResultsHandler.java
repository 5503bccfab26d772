/*
 * Receives a Search result, swaps the adapter's users and tweets for its lists, then redraws the
 * whole list.
 */
package app.search;

import com.solvonex.mowen.albatross.search.Search;

public final class SearchResultsHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Search, kotlin.Unit> {
    public final SearchResultsAdapter owner;

    @Override
    public final kotlin.Unit invoke(Search obj) {
        Search search = (Search) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(search, "results");
        SearchResultsAdapter searchResults = this.owner;
        // Throws NullPointerException here if the adapter reference is null.
        searchResults.getClass();
        searchResults.users = search.getUsers();
        searchResults.tweets = search.getTweets();
        // Both lists are replaced and every tweet position shifts with the user count, so the
        // whole data set is reported changed rather than diffed.
        searchResults.notifyDataSetChanged();
        return kotlin.Unit.INSTANCE;
    }

    public SearchResultsHandler(SearchResultsAdapter searchResultsAdapter) {
        super(1);
        this.owner = searchResultsAdapter;
    }
}
