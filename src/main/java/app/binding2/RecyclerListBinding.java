/*
 * Holds a list layout's RecyclerView together with its root view. It declares no variables, so
 * setVariable rejects every id.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int defaultId = 0;
    public final RecyclerView recyclerView;
    /** The root view, under the name the video picker reads. */
    public final View e_3;

    public RecyclerListBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        // In the implementation the root is the RecyclerView itself, so e_3 and recyclerView refer
        // to the same view.
        this.e_3 = root;

        this.recyclerView = recyclerView;
    }
}
