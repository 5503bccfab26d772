/*
 * Holds the two views shared by a list screen with a floating action button: the button and its
 * RecyclerView, passed in once by a subclass constructor and kept as final fields.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabListBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public static final int ZERO = 0;
    /**
     * The third argument to the superclass is 0, so this binding observes no local fields and
     * onFieldChange never fires for it.
     */
    public FabListBaseBinding(Object obj, View view, FloatingActionButton floatingActionButton, RecyclerView recyclerView) {
        super(obj, view, 0);
        fab = floatingActionButton;
        list = recyclerView;
    }

    public final FloatingActionButton fab;
    public final RecyclerView list;
}
