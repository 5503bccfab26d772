/*
 * Supplies a new AppPreferences built from the mini media view's context, creating a fresh
 * instance on every invoke().
 */
package app.media;

import android.content.Context;

import com.solvonex.mowen.albatross.media.MiniMediaView;

import app.settings2.AppPreferences;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MiniMediaContextProvider extends Lambda implements Function0 {
    public final MiniMediaView view;

    public MiniMediaContextProvider(MiniMediaView miniMediaView) {
        super(0);
        this.view = miniMediaView;
    }

    @Override
    public final Object invoke() {
        Context context = this.view.getContext();
        // A null context throws here, before AppPreferences is built.
        Intrinsics.checkNotNullExpressionValue(context, "context");

        return new AppPreferences(context);
    }

}
