package albatross.twitterlists;

import com.solvonex.mowen.albatross.tweet.Tweet;

public final class FavoriteClickAction extends oc.j_2 implements nc.l_2 {
    public final TweetAdapter adapter;
    public final int position;

    @Override
    public final Object e(Object item) {
        // The tweet itself is not used. The adapter gets only the position captured when the click
        // happened.
        oc.i_2.e("it", (Tweet) item);
        adapter.e(position);
        return cc.k_2.a;
    }

    public FavoriteClickAction(TweetAdapter adapter, int position) {
        super(1);
        this.adapter = adapter;
        this.position = position;
    }
}
