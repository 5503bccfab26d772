/*
 * Holds the two frame containers of a content layout for callers to fill. It declares no binding
 * variable, so setVariable rejects every id with false.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContentContainerBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int defaultId = 0;
    public final FrameLayout contentContainer;
    public final FrameLayout listContainer;

    /**
     * Passes zero watched fields to the parent, since nothing in this layout is observed.
     */
    public ContentContainerBinding(Object bindingComponent, View root, FrameLayout contentContainer, FrameLayout listContainer) {
        super(bindingComponent, root, 0);

        this.contentContainer = contentContainer;
        this.listContainer = listContainer;
    }
}
