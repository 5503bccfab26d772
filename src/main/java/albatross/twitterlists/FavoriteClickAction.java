/*
 * Favorite callback that redraws one row of a TweetAdapter. It keeps the adapter and the position
 * captured when the favorite was tapped.
 */
package albatross.twitterlists;

import com.solvonex.mowen.albatross.tweet.Tweet;

public final class FavoriteClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final TweetAdapter adapter;
    public final int position;

    @Override
    public final Object invoke(Object item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Tweet) item, "it");
        // The tweet passed in is only checked for null; the row reloads from the adapter's list
        // through notifyItemChanged.
        adapter.notifyItemChanged(position);
        return kotlin.Unit.INSTANCE;
    }

    public FavoriteClickAction(TweetAdapter adapter, int position) {
        super(1);
        this.adapter = adapter;
        this.position = position;
    }
}
