/*
 * Callback that redraws the result row at the position captured when it was created; the tweet
 * passed in is only null-checked.
 */
package app.search;

import com.solvonex.mowen.albatross.tweet.Tweet;

public final class TweetClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Tweet, kotlin.Unit> {
    public final SearchResultsAdapter resultsAdapter;
    public final int position;

    @Override
    public final kotlin.Unit invoke(Tweet obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Tweet) obj, "it");
        this.resultsAdapter.notifyItemChanged(this.position);
        return kotlin.Unit.INSTANCE;
    }

    public TweetClickHandler(SearchResultsAdapter searchResultsAdapter, int i) {
        super(1);
        this.resultsAdapter = searchResultsAdapter;
        this.position = i;
    }
}
