/*
 * Base for a binding whose root is a single TextView that shows a TweetFilter; the implementation
 * writes the filter's text into filterText.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.albatross.filter.TweetFilter;

public abstract class FilterBinding extends ViewDataBinding {
    /**
     * Returns false for every id, so setFilter is the only way to supply the filter.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE;
    public TweetFilter filter;
    public final TextView filterText;

    static {
        NONE = 0;
    }

    public FilterBinding(Object _bindingComponent, View _root, TextView filterText) {
        super(_bindingComponent, _root, 0);
        this.filterText = filterText;
    }

    public abstract void setFilter(TweetFilter filter);
}
