/*
 * Reacts to a permission result for the reply screen. If it is not denied, an ImageSelectSheet
 * built with argument 1 opens on the presenter's activity. Its picks go to the ReplyPresenter's
 * view model through OnMediaChosen.
 */
package app.compose;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import permissions.Result2;
import kotlin.Unit;

public final class OnVideoPermission extends Lambda implements Function1 {
    public final ReplyPresenter picker;

    @Override
    public final Object invoke(Object obj) {
        Result2 result2 = (Result2) obj;
        Intrinsics.checkNotNullParameter(result2, "it");
        boolean isDenied = result2.isDenied();
        Unit unit = Unit.INSTANCE;
        if (isDenied) {
            return unit;
        }
        ImageSelectSheet imageSelectSheet = new ImageSelectSheet(1);
        OnMediaChosen onMediaChosen = new OnMediaChosen(picker);
        // Assigned before show so the sheet already has a listener when it reports its picks.
        imageSelectSheet.listener = onMediaChosen;
        imageSelectSheet.show(picker.activity.getSupportFragmentManager(), "");
        return unit;
    }

    public OnVideoPermission(ReplyPresenter replyPresenter) {
        super(1);
        picker = replyPresenter;
    }
}
