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
    /** The root view, under the name the video picker's holder reads. */
    public final View e_3;
    /** The constant the video picker's adapter reads before inflating. */
    public static final int INCLUDE_ROOT = 0;

    static {
        NONE = 0;
    }

    public IconBinding(Object _bindingComponent, View _root, ImageView icon) {
        // No observed fields.
        super(_bindingComponent, _root, 0);
        this.e_3 = _root;
        this.icon = icon;
    }
}
