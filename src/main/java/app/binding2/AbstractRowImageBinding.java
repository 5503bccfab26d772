package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRowImageBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public static final int DEFAULT_VALUE;

    /**
     * Final and set once in the constructor; RowImageBinding binds nothing into it.
     */
    public final ImageView rowImage;
    /** The root view, under the name the video picker reads. */
    public final View e_3;
    /** The constant the video picker's adapter reads before inflating. */
    public static final int VARIABLE_COUNT = 0;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractRowImageBinding(Object parent, View root, ImageView rowImage) {
        super(parent, root, 0);
        this.e_3 = root;
        this.rowImage = rowImage;
    }
}
