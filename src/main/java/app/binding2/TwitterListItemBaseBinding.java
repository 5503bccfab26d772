/*
 * Base for a row showing a list summary. It holds a lock icon, a title and a subtitle view, along
 * with the TwitterList last assigned. setList is left to the concrete binding, which turns the
 * list into view state.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.twitterlists.TwitterList;

public abstract class TwitterListItemBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public TwitterListItemBaseBinding(Object obj, View view, ImageView imageView, MaterialTextView materialTextView, TextView textView) {
        super(obj, view, 0);
        lockIcon = imageView;
        titleView = materialTextView;
        subtitleView = textView;
    }

    /**
     * The list most recently passed to setList. The concrete binding treats null as an empty list.
     */
    public TwitterList list;
    public final ImageView lockIcon;
    public final TextView subtitleView;
    public final MaterialTextView titleView;

    public abstract void setList(TwitterList twitterList);
}
