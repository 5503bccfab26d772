package app.search;

import com.solvonex.mowen.albatross.tweet.Tweet;

public final class TweetClickHandler extends oc.j_2 implements nc.l_2 {
    public final SearchResultsAdapter resultsAdapter;
    public final int position;

    @Override
    public final Object e(Object obj) {
        oc.i_2.e("it", (Tweet) obj);
        // Uses the position captured at creation, not the tweet passed in.
        this.resultsAdapter.e(this.position);
        return cc.k_2.a;
    }

    public TweetClickHandler(SearchResultsAdapter searchResultsAdapter, int i) {
        super(1);
        this.resultsAdapter = searchResultsAdapter;
        this.position = i;
    }
}
