package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.media.Media;

public abstract class ItemImageBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Holds the value last given to setItem. The image binding reads it on each rebind.
     */
    public Media mItem;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemImageBinding(View _root, Object _bindingComponent) {
        super(0, _root, _bindingComponent);
    }

    public abstract void setItem(Media item);
}
