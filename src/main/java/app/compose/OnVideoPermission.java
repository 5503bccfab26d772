package app.compose;

import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import permissions.Result2;
import runtime.Unit;

public final class OnVideoPermission extends Lambda implements Function1 {
    public final ReplyPresenter picker;

    @Override
    public final Object invoke(Object obj) {
        Result2 result2 = (Result2) obj;
        Intrinsics.checkNotNullParameter("it", result2);
        boolean isDenied = result2.isDenied();
        Unit unit = Unit.INSTANCE;
        if (isDenied) {
            return unit;
        }
        ImageSelectSheet imageSelectSheet = new ImageSelectSheet(1);
        OnMediaChosen onMediaChosen = new OnMediaChosen(picker);
        imageSelectSheet.listener = onMediaChosen;
        imageSelectSheet.d0(picker.activity.B(), "");
        return unit;
    }

    public OnVideoPermission(ReplyPresenter replyPresenter) {
        super(1);
        picker = replyPresenter;
    }
}
