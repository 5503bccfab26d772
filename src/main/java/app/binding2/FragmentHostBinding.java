/*
 * Exposes the FragmentContainerView of a layout that only hosts fragments; it declares no binding
 * variables, so setVariable rejects every id.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE;
    public final FragmentContainerView fragmentContainer;

    static {
        NONE = 0;
    }

    public FragmentHostBinding(Object _bindingComponent, View _root, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, 0);
        this.fragmentContainer = fragmentContainer;
    }
}
