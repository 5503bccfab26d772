package app.compose;

import android.util.Log;

import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import permissions.Result2;
import runtime.Unit;

public final class OnRequestResult extends Lambda implements Function1 {
    public final ComposePresenter controller;

    @Override
    public final Object invoke(Object obj) {
        Result2 result2 = (Result2) obj;
        Intrinsics.checkNotNullParameter("it", result2);
        Log.e("ERROR?", "Request is " + result2);
        boolean isDenied = result2.isDenied();
        Unit unit = Unit.INSTANCE;
        if (isDenied) {
            return unit;
        }
        ImageSelectSheet imageSelectSheet = new ImageSelectSheet(1);
        OnMediaSelected onMediaSelected = new OnMediaSelected(controller);
        imageSelectSheet.listener = onMediaSelected;
        imageSelectSheet.d0(controller.activity.B(), "");
        return unit;
    }

    public OnRequestResult(ComposePresenter composePresenter) {
        super(1);
        controller = composePresenter;
    }
}
