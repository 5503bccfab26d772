/*
 * Base binding for a trend list item, with two TextViews and a Trend variable whose setter the
 * implementation defines. setVariable rejects every id, so callers must use setTrend.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.trends.Trend;

public abstract class TrendItemBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE;
    /** A decompiler-left constant its adapter reads into an unused local. */
    public static final int INCLUDE_ROOT = 0;
    public Trend trend;
    public final TextView tweetCountText;
    public final TextView trendNameText;

    static {
        NONE = 0;
    }

    /**
     * The count view comes before the name view, matching slot 2 and then slot 1 in the
     * implementation.
     */
    public TrendItemBinding(Object _bindingComponent, View _root, TextView tweetCountText, TextView trendNameText) {
        super(_bindingComponent, _root, 0);
        this.tweetCountText = tweetCountText;
        this.trendNameText = trendNameText;
    }

    public abstract void setTrend(Trend trend);
}
