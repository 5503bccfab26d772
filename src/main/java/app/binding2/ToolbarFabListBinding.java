/*
 * Abstract base for a list screen with a toolbar, a floating action button and a RecyclerView. It
 * stores the three views passed in by a subclass such as TweetsListBinding. setVariable rejects
 * every variable, and no observable field slots are reserved.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ToolbarFabListBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int DEFAULT_VALUE;
    public final FloatingActionButton fab;
    public final MaterialToolbar toolbar;
    public final RecyclerView tweetList;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order is FAB, toolbar, list, which is not the slot order the subclass maps
     * from its layout.
     */
    public ToolbarFabListBinding(Object _bindingComponent, View _root, FloatingActionButton fab, MaterialToolbar toolbar, RecyclerView tweetList) {
        super(_bindingComponent, _root, 0);
        this.fab = fab;
        this.toolbar = toolbar;
        this.tweetList = tweetList;
    }
}
