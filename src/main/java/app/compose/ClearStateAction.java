/*
 * Zero-argument callback that resets the image adapter's selection, routes the next
 * storage-permission result to a new ImagePickListener for that adapter, and then fires the
 * adapter's add-click callback.
 */
package app.compose;

import app.misc.LinkUtils;
import app.compose.ImageSelectSheet.ImageAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearStateAction extends Lambda implements Function0 {
    public final ImageAdapter model;

    @Override
    public Object invoke() {
        ImageAdapter adapter = this.model;
        adapter.selectedPositions.clear();
        LinkUtils.storagePermissions(adapter.activity).listener = new ImagePickListener(adapter);
        adapter.onAddClick.invoke();
        return Unit.INSTANCE;
    }

    public ClearStateAction(ImageAdapter model) {
        super(0);
        this.model = model;
    }
}
