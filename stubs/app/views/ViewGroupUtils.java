// Stand-in for app.views.ViewGroupUtils, an invented name for androidx.core's ViewGroup.get(index)
// (androidx.core.view.ViewGroupKt) that the schedule row's binding (MediaAttachmentBindingImpl) calls.
package app.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

public final class ViewGroupUtils {
    private ViewGroupUtils() {
    }

    /** The child at index; throws IndexOutOfBoundsException when there is none. */
    public static View childAt(ViewGroup group, int index) {
        return ViewGroupKt.get(group, index);
    }
}
