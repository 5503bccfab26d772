/*
 * Base for a layout with a single text view and no variables. It keeps no view field.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int defaultId = 0;

    /**
     * Takes the root before the component, the reverse of the parent constructor's order.
     */
    public SingleTextBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
