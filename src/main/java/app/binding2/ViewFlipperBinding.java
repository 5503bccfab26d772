/*
 * Holds a layout's ViewFlipper. With no variables, setVariable rejects every id with false.
 */
package app.binding2;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;

public abstract class ViewFlipperBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public final ViewFlipper flipper;

    /**
     * Stores the flipper as given. The implementation passes the root view itself.
     */
    public ViewFlipperBinding(Object bindingComponent, View root, ViewFlipper flipper) {
        super(bindingComponent, root, 0);
        this.flipper = flipper;
    }
}
