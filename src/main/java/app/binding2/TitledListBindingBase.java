package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holding a list and its title; it declares no bindable variables.
 */
public abstract class TitledListBindingBase extends ViewDataBinding {
    public final RecyclerView list;
    public final TextView title;

    public TitledListBindingBase(Object bindingComponent, View view, RecyclerView list, TextView title) {
        super(0, view, bindingComponent);
        this.list = list;
        this.title = title;
    }
}
