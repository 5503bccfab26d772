/*
 * Holds a layout's button, image and RecyclerView for direct access. It declares no binding
 * variables, so setVariable returns false for every id and binding passes update nothing here.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ImageButtonListBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE;
    public final MaterialButton button;
    public final ImageView image;
    public final RecyclerView recycler;

    static {
        NONE = 0;
    }

    /**
     * Implementations pass the mapped views by position in this order: button, image, recycler.
     */
    public ImageButtonListBinding(Object _bindingComponent, View _root, MaterialButton button, ImageView image, RecyclerView recycler) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.image = image;
        this.recycler = recycler;
    }
}
