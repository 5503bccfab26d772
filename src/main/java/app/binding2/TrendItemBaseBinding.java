/*
 * Base for a trend card layout. It holds the card, an image, name and volume texts and a
 * RecyclerView of tweets, plus the Trend most recently assigned. setTrend is left to the concrete
 * binding, and inflate goes through DataBindingUtil so the library chooses the concrete class tied
 * to that layout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.solvonex.mowen.albatross.trends.Trend;

public abstract class TrendItemBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public static final int ZERO = 0;
    public TrendItemBaseBinding(Object obj, View view, ImageView imageView, TextView textView, TextView textView2, MaterialCardView materialCardView, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.imageView = imageView;
        this.nameView = textView;
        this.volumeView = textView2;
        this.cardView = materialCardView;
        this.tweetsList = recyclerView;
    }

    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final TextView nameView;
    /**
     * Set by the subclass's setTrend. getTrend returns it as stored, and it may be null before the
     * first assignment.
     */
    public Trend trend;
    public final RecyclerView tweetsList;
    public final TextView volumeView;

    public abstract void setTrend(Trend trend);

    public Trend getTrend() {
        return trend;
    }

    public static TrendItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns whichever binding is generated for this layout, typed here as
        // the base class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.fragment_trendy_tweets, root, attachToRoot);
    }
}
