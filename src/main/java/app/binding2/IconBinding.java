package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a single image view. The layout binds no variables.
 */
public abstract class IconBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE;
    public final ImageView icon;

    static {
        NONE = 0;
    }

    public IconBinding(Object _bindingComponent, View _root, ImageView icon) {
        // No observed fields.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
    }
}
