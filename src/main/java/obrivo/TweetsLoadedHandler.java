/*
 * Receives the loaded tweet list, passes it to the adapter through k, then sets the binding's
 * count to the list size, and returns k_2.a as its result.
 */
package obrivo;

import cc.k_2;

import com.solvonex.mowen.albatross.obrivo.ObriVoActivity;

import java.util.List;

import nc.l_2;

import oc.j_2;

import albatross.twitterlists.TweetAdapter;

public final class TweetsLoadedHandler extends j_2 implements l_2 {

    public TweetsLoadedHandler(TweetAdapter tweetAdapter, ObriVoActivity activity) {
        super(1);
        this.repository = tweetAdapter;
        this.activity = activity;
    }

    @Override
    public final Object e(Object result) {
        List fetchedTweets = (List) result;
        this.repository.k(fetchedTweets);
        // The shown count matches the list just handed to the adapter, including zero for an empty
        // list.
        this.activity.getBinding().setCount(fetchedTweets.size());
        return k_2.a;
    }

    public final TweetAdapter repository;
    public final ObriVoActivity activity;
}
