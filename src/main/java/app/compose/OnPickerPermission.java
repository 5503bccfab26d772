/*
 * Reacts to a permission result for the compose screen. On anything but a denial it opens a
 * VideoPickerSheet on the presenter's activity. The chosen media then flow back into the
 * presenter's view model through OnMediaListReady.
 */
package app.compose;

import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import permissions.Result2;
import runtime.Unit;

public final class OnPickerPermission extends Lambda implements Function1 {
    public final ComposePresenter controller;

    @Override
    public final Object invoke(Object obj) {
        Result2 result2 = (Result2) obj;
        Intrinsics.checkNotNullParameter("it", result2);
        boolean isDenied = result2.isDenied();
        Unit unit = Unit.INSTANCE;
        if (isDenied) {
            return unit;
        }
        VideoPickerSheet videoPickerSheet = new VideoPickerSheet();
        OnMediaListReady onMediaListReady = new OnMediaListReady(controller);
        // Set before show, so the sheet's cancel and dismiss handlers find a listener to deliver
        // the selection to.
        videoPickerSheet.listener = onMediaListReady;
        videoPickerSheet.show(controller.activity.getSupportFragmentManager(), "");
        return unit;
    }

    public OnPickerPermission(ComposePresenter composePresenter) {
        super(1);
        controller = composePresenter;
    }
}
