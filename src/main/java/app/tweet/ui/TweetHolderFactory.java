/*
 * Picks one of three binding layouts for each tweet, inflates it attached to the parent and binds
 * the tweet to it. Taps on the root and on its image, card and row views all go to a single
 * TweetClickListener. A new presenter and listener are created on each call, so each inflated view
 * has its own pair tied to the given activity.
 */
package app.tweet.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.tweet.Tweet;

import app.binding2.TweetBinding;
import app.binding2.TweetItemBinding2;
import app.binding2.TweetItemBinding3;
import app.ui2.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Factory for creating the appropriate type of view binding for a tweet
 */
public final class TweetHolderFactory {

    /**
     * Inflates the layout that fits the given tweet into the parent, binds the
     * tweet to it and sets the click listener on its clickable views.
     */
    public static ViewDataBinding createTweetViewHolder(BaseActivity context, ViewGroup parent, Tweet tweet) {
        // Only the activity is null-checked, and a null tweet is still allowed and gets the
        // default layout.
        Intrinsics.checkNotNullParameter(context, "context");
        final TweetPresenter presenter = new TweetPresenter(context);
        final TweetClickListener listener = new TweetClickListener(presenter, tweet, context);
        int mode;
        // The checks run in order: a null tweet comes first, then a quote wins over a positive
        // sessionSuffix. A quote with sessionSuffix 2 therefore still gets TweetItemBinding2, and
        // a sessionSuffix of 0 or below falls to mode 1.
        if (tweet == null) {
            mode = 0;
        }
        else if (tweet.isQuote) {
            mode = 2;
        }
        else if (tweet.sessionSuffix > 0) {
            mode = 3;
        }
        else {
            mode = 1;
        }
        LayoutInflater inflater = context.getLayoutInflater();
        ViewDataBinding binding;
        View root;
        switch (mode) {
            case 3:
                // Passing true attaches the inflated root to parent at once, and adding it to a
                // parent again would throw.
                TweetItemBinding3 reply = TweetItemBinding3.inflate(inflater, parent, true);
                binding = reply;
                reply.setTweet(tweet);
                reply.imagePlaceholder1.setOnClickListener(listener);
                reply.imagePlaceholder2.setOnClickListener(listener);
                reply.imagePlaceholder3.setOnClickListener(listener);
                reply.imagePlaceholder4.setOnClickListener(listener);
                reply.imageRow1.setOnClickListener(listener);
                reply.imageRow2.setOnClickListener(listener);
                reply.smallImagePlaceholder.setOnClickListener(listener);
                reply.smallImagePlaceholder2.setOnClickListener(listener);
                reply.imagePlaceholder5.setOnClickListener(listener);
                root = reply.rootLayout;
                break;
            case 2:
                // The quote layout wires a different set of views, among them quoteCard,
                // quoteUserDisplay and originalTweetCard.
                TweetItemBinding2 quote = TweetItemBinding2.inflate(inflater, parent, true);
                binding = quote;
                quote.setTweet(tweet);
                quote.imageRow1.setOnClickListener(listener);
                quote.imagePlaceholder1.setOnClickListener(listener);
                quote.bottomImagePlaceholder.setOnClickListener(listener);
                quote.bottomImageRow.setOnClickListener(listener);
                quote.topImageRow.setOnClickListener(listener);
                quote.card.setOnClickListener(listener);
                quote.quoteCard.setOnClickListener(listener);
                quote.quoteUserDisplay.setOnClickListener(listener);
                quote.quoteDetails.setOnClickListener(listener);
                quote.originalTweetCard.setOnClickListener(listener);
                quote.quoteImagePlaceholder.setOnClickListener(listener);
                root = quote.rootLayout;
                break;
            default:
                // Modes 0 and 1 both land here, so a null tweet is bound to the plain layout
                // through setTweet(null).
                TweetBinding bin = TweetBinding.inflate(inflater, parent, true);
                binding = bin;
                bin.setTweet(tweet);
                bin.imagePlaceholder1.setOnClickListener(listener);
                bin.imagePlaceholder2.setOnClickListener(listener);
                bin.imagePlaceholder3.setOnClickListener(listener);
                bin.imagePlaceholder4.setOnClickListener(listener);
                bin.imageRow1.setOnClickListener(listener);
                bin.imageRow2.setOnClickListener(listener);
                bin.smallImagePlaceholder.setOnClickListener(listener);
                bin.smallImagePlaceholder2.setOnClickListener(listener);
                bin.imagePlaceholder5.setOnClickListener(listener);
                root = bin.rootLayout;
                break;
        }

        // This runs after the switch, so the root of whichever layout was chosen also sends taps
        // to the same listener.
        root.setOnClickListener(listener);
        return binding;
    }

}
