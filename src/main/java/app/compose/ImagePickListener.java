/*
 * Reacts to a permission result by opening the system content picker for images, unless the result
 * reports a denial. The hosting activity owns the launcher, so the adapter's activity is checked
 * against the compose and reply screens, and any other activity gets no picker.
 */
package app.compose;

import android.app.Activity;
import android.content.Intent;

import com.solvonex.mowen.albatross.compose.ComposeActivity;
import com.solvonex.mowen.albatross.compose.ReplyActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import permissions.Result2;

/**
 * Opens the system image picker from the hosting compose or reply screen.
 */
public final class ImagePickListener extends Lambda<Unit> implements Function1<Result2, Unit> {

    public final ImageSelectSheet.ImageAdapter adapter;

    public ImagePickListener(ImageSelectSheet.ImageAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public final Unit invoke(Result2 result) {
        // A null result throws here before anything is launched.
        Intrinsics.checkNotNullParameter(result, "it");
        // Open the media selection view
        if (!result.isDenied()) {
            Activity acti = this.adapter.activity;
            if (acti instanceof ComposeActivity) {
                ComposeActivity cacti = (ComposeActivity) acti;
                // The chosen image comes back through this activity's launcher, not through this
                // listener or the sheet.
                cacti.pickMediaLauncher.launch(new Intent("android.intent.action.GET_CONTENT").setType("image/*"));
            } else if (acti instanceof ReplyActivity) {
                ReplyActivity cacti = (ReplyActivity) acti;
                cacti.pickMediaLauncher.launch(new Intent("android.intent.action.GET_CONTENT").setType("image/*"));
            }
        }
        return Unit.INSTANCE;
    }
}
