package app.search;

import com.solvonex.mowen.albatross.search.Search;

public final class SearchResultsHandler extends oc.j_2 implements nc.l_2 {
    public final SearchResultsAdapter owner;

    @Override
    public final Object e(Object obj) {
        Search search = (Search) obj;
        oc.i_2.d("results", search);
        SearchResultsAdapter searchResults = this.owner;
        searchResults.getClass();
        // Users and tweets are replaced together before d(), so row math that offsets tweets by
        // the user count sees a matching pair.
        searchResults.users = search.getUsers();
        searchResults.tweets = search.getTweets();
        searchResults.d();
        return cc.k_2.a;
    }

    public SearchResultsHandler(SearchResultsAdapter searchResultsAdapter) {
        super(1);
        this.owner = searchResultsAdapter;
    }
}
