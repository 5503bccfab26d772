/*
 * Base for a layout bound to a nullable Integer count. Subclasses implement setCount, while
 * setVariable rejects every id with false.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CountBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int defaultId = 0;
    public Integer count;

    public abstract void setCount(Integer count);

    /**
     * Takes the root before the component, the reverse of the parent constructor's order.
     */
    public CountBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
