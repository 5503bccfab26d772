/*
 * Holds four MaterialTextViews and a LinearLayout inflated from the tweet dialog layout. It
 * exposes them both as stats fields and through action-named getters, each of which returns one
 * stored field and nothing more. inflate uses DataBindingUtil, so the concrete class comes from
 * the library's layout mapping.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class UserStatsBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public static final int ZERO = 0;
    /**
     * The constructor arguments are stored in order: followers, following, tweets, listed, then
     * the container.
     */
    public UserStatsBaseBinding(Object obj, View view, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, LinearLayout linearLayout) {
        super(obj, view, 0);
        followersView = materialTextView;
        followingView = materialTextView2;
        tweetsView = materialTextView3;
        listedView = materialTextView4;
        statsContainer = linearLayout;
    }

    public final MaterialTextView followersView;
    public final MaterialTextView followingView;
    public final MaterialTextView listedView;
    public final LinearLayout statsContainer;
    public final MaterialTextView tweetsView;

    /** The tweet sheet's actions under the names TweetPresenter.TweetDialog reads (dialog_tweet). */
    public final MaterialTextView getActionDeleteTweet() { return followersView; }

    public final MaterialTextView getActionOpenOriginal() { return followingView; }

    public final MaterialTextView getActionSaveImages() { return tweetsView; }

    public final MaterialTextView getActionSaveTweet() { return listedView; }

    public final LinearLayout getDialog() { return statsContainer; }

    public static UserStatsBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // Inflates the tweet dialog layout and returns the binding that the data binding library
        // associates with it, typed as this base class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.dialog_tweet, parent, attach);
    }
}
