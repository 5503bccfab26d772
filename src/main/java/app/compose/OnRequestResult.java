/*
 * Handles a permission result for the compose screen. It logs the result and, unless it is denied,
 * opens an ImageSelectSheet built with argument 1. Picks from that sheet reach the presenter's
 * view model through OnMediaSelected.
 */
package app.compose;

import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import permissions.Result2;
import kotlin.Unit;

public final class OnRequestResult extends Lambda implements Function1 {
    public final ComposePresenter controller;

    @Override
    public final Object invoke(Object obj) {
        Result2 result2 = (Result2) obj;
        Intrinsics.checkNotNullParameter(result2, "it");
        // The log line is written whether or not the request was denied.
        Log.e("ERROR?", "Request is " + result2);
        boolean isDenied = result2.isDenied();
        Unit unit = Unit.INSTANCE;
        if (isDenied) {
            return unit;
        }
        ImageSelectSheet imageSelectSheet = new ImageSelectSheet(1);
        OnMediaSelected onMediaSelected = new OnMediaSelected(controller);
        imageSelectSheet.listener = onMediaSelected;
        imageSelectSheet.show(controller.activity.getSupportFragmentManager(), "");
        return unit;
    }

    public OnRequestResult(ComposePresenter composePresenter) {
        super(1);
        controller = composePresenter;
    }
}
