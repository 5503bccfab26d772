// Stand-in for androidx.databinding.ViewDataBinding under its R8 member names, as the video picker sheet
// (app.compose.VideoPickerSheet) calls them: h is inflateInternal, which inflates a binding's layout through
// DataBindingUtil with the given binding component.
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public final class ViewDataBinding {
    private ViewDataBinding() {
    }

    public static androidx.databinding.ViewDataBinding h(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }
}
