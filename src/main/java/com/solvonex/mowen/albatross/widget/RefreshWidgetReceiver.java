/*
 * Turns a refresh request into an update broadcast for one widget provider: "TWEET" in
 * EXTRA_WIDGET_TYPE targets TweetWidget and "USER" targets UserWidget.
 */
package com.solvonex.mowen.albatross.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshWidgetReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null) return;
        // Which widget to refresh.
        String refreshWidgetType = "";
        if (intent != null) {
            String extra = intent.getStringExtra("EXTRA_WIDGET_TYPE");
            refreshWidgetType = extra == null ? "" : extra;
        }
        Intent updateWidgetIntent;
        // A missing intent or extra leaves the empty string, which, like any other unmatched
        // value, reaches the throw, so the receiver fails instead of ignoring the request.
        if (Intrinsics.areEqual(refreshWidgetType, "TWEET")) {
            updateWidgetIntent = new Intent(context, TweetWidget.class);
        } else if (Intrinsics.areEqual(refreshWidgetType, "USER")) {
            updateWidgetIntent = new Intent(context, UserWidget.class);
        } else throw new IllegalArgumentException(refreshWidgetType + " is not a supported widget for refreshing");
        // The explicit component means only the chosen provider gets this update action.
        updateWidgetIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        context.sendBroadcast(updateWidgetIntent);
    }
}
