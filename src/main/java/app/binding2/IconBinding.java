package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a single image view. The layout binds no variables.
 */
public abstract class IconBinding extends ViewDataBinding {
    public static final int NONE;
    public final ImageView icon;

    static {
        NONE = 0;
    }

    public IconBinding(Object _bindingComponent, View _root, ImageView icon) {
        // No observed fields.
        super(0, _root, _bindingComponent);
        this.icon = icon;
    }
}
