/*
 * Minimal data binding over a root view, with no child view fields, no observed fields and no
 * settable variables.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseBinding(Object parent, View root) {
        super(parent, root, 0);
    }
}
