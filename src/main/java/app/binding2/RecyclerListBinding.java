package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The recyclerView is the layout's root view, and no variables are bound.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(0, root, bindingComponent);

        this.recyclerView = recyclerView;
    }
}
