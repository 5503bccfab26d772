/*
 * Runs with the result of the permission flow that OnAddClicked starts from the video sheet's add
 * button. Unless the result is denied, it asks the system for any video through a GET_CONTENT
 * intent. A denial ends it with nothing shown.
 */
package app.compose;

import android.app.Activity;
import android.content.Intent;

import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import permissions.Result2;
import runtime.Unit;

public final class OnPickVideoPermission extends Lambda implements Function1 {
    public final VideoPickerSheet.VideoAdapter adapter;

    @Override
    public final Object invoke(Object obj) {
        Result2 result2 = (Result2) obj;
        Intrinsics.checkNotNullParameter("it", result2);
        boolean isDenied = result2.isDenied();
        Unit unit = Unit.INSTANCE;
        if (isDenied)
            return unit;
        Activity activity = adapter.activity;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("video/*");
        // The pick comes back to this activity's onActivityResult tagged with request code 7.
        activity.startActivityForResult(intent, 7);
        return unit;
    }

    public OnPickVideoPermission(VideoPickerSheet.VideoAdapter videoAdapter) {
        super(1);
        adapter = videoAdapter;
    }
}
