package app.binding2;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;

/**
 * The flipper is the root view of its layout.
 */
public abstract class ViewFlipperBinding extends ViewDataBinding {
    public final ViewFlipper flipper;

    public ViewFlipperBinding(Object bindingComponent, View root, ViewFlipper flipper) {
        super(0, root, bindingComponent);
        this.flipper = flipper;
    }
}
