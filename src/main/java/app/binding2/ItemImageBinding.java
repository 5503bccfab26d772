/*
 * Abstract base for image row bindings. It holds the current Media in mItem and leaves setItem to
 * subclasses such as ImageItemBinding. It accepts no variables through setVariable.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.media.Media;

public abstract class ItemImageBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int DEFAULT_VALUE;
    /** A decompiler-left constant the image list adapter reads (unused there). */
    public static final int noId = 0;
    /**
     * Written by setItem and read by the subclass's executeBindings; it may be null.
     */
    public Media mItem;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemImageBinding(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setItem(Media item);
}
