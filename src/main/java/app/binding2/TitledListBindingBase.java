/*
 * Base for the titled list layout, holding its list and title views; it passes 0 as the observed
 * field count, and setVariable rejects every variable id.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitledListBindingBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public final RecyclerView list;
    public final TextView title;

    public TitledListBindingBase(Object bindingComponent, View view, RecyclerView list, TextView title) {
        super(bindingComponent, view, 0);
        this.list = list;
        this.title = title;
    }
}
