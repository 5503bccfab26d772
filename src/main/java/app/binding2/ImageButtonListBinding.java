package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * View references for a button, an image and a list. The layout binds no variables.
 */
public abstract class ImageButtonListBinding extends ViewDataBinding {
    public static final int NONE;
    public final MaterialButton button;
    public final ImageView image;
    public final RecyclerView recycler;

    static {
        NONE = 0;
    }

    public ImageButtonListBinding(Object _bindingComponent, View _root, MaterialButton button, ImageView image, RecyclerView recycler) {
        // No observed fields, so nothing here triggers a rebind.
        super(0, _root, _bindingComponent);
        this.button = button;
        this.image = image;
        this.recycler = recycler;
    }
}
