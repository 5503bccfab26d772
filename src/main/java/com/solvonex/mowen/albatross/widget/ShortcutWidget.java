/*
 * Draws a widget row of four shortcut buttons. onUpdate rebuilds the widget_shortcuts RemoteViews
 * for every id it is given. Each icon drawable is rendered to a bitmap, and three of them are
 * first tinted with the second widget theme color. Each button gets an activity PendingIntent: the
 * main screen, the main screen with a "fragment" extra of "DM" or "TREND", or the compose screen.
 * onReceive lets the base provider route the standard widget broadcasts to onUpdate.
 */
package com.solvonex.mowen.albatross.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.compose.ComposeActivity;
import com.solvonex.mowen.albatross.main.MainActivity;

import app.misc.PendingIntentFlagsKt;
import app.misc.ThemeUtils;

import androidx.core.graphics.drawable.DrawableKt;

public final class ShortcutWidget extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        super.onUpdate(context, manager, appWidgetIds);
        // Any null argument skips the update, and an empty id array leaves the loop with nothing
        // to do.
        if (context == null || manager == null || appWidgetIds == null) return;
        for (int id : appWidgetIds) {
            // Theme colors.
            int[] themeColors = ThemeUtils.getWidgetThemeColors(context);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_shortcuts);
            // Add click listeners.
            final Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_retweet);

            // Home icon is not tinted. Put it as a bitmap.
            remoteViews.setImageViewBitmap(R.id.widget_timeline, icon == null ? null : DrawableKt.toBitmap(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), null));
            // Request code 1 differs from the DM and trends intents, which also target
            // MainActivity. PendingIntent matching ignores extras, so with equal codes
            // FLAG_UPDATE_CURRENT would make them share one intent and overwrite each other's
            // extras.
            remoteViews.setOnClickPendingIntent(R.id.widget_timeline, PendingIntent.getActivity(context, 1, new Intent(context, MainActivity.class), PendingIntentFlagsKt.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)));

            // DM Icon.
            final Drawable dmIcon = ContextCompat.getDrawable(context, R.drawable.ic_message);
            // Stays null when the drawable can't be loaded, so the view gets no bitmap rather than
            // the code failing on a null drawable.
            Bitmap dmBitmap = null;
            if (dmIcon != null) {
                // Tint the icon with the theme color.
                dmIcon.setTintList(ColorStateList.valueOf(themeColors[1]));
                // Tinting before rendering bakes the color into the bitmap. toBitmap uses the
                // intrinsic size, so a drawable reporting -1 there would make bitmap creation
                // fail.
                dmBitmap = DrawableKt.toBitmap(dmIcon, dmIcon.getIntrinsicWidth(), dmIcon.getIntrinsicHeight(), null);
            }
            remoteViews.setImageViewBitmap(R.id.widget_dms, dmBitmap);
            // Clicking opens the main screen on the DM fragment.
            Intent hamburgerIntent = new Intent(context, MainActivity.class);
            hamburgerIntent.putExtra("fragment", "DM");
            remoteViews.setOnClickPendingIntent(R.id.widget_dms, PendingIntent.getActivity(context, 2, hamburgerIntent, PendingIntentFlagsKt.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)));

            // Trends Icon.
            final Drawable searchIcon = ContextCompat.getDrawable(context, R.drawable.ic_trends);
            Bitmap searchBitmap = null;
            if (searchIcon != null) {
                // Tint the icon with the theme color.
                searchIcon.setTintList(ColorStateList.valueOf(themeColors[1]));
                searchBitmap = DrawableKt.toBitmap(searchIcon, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight(), null);
            }
            remoteViews.setImageViewBitmap(R.id.widget_trends, searchBitmap);
            // Clicking opens the main screen on the trends fragment.
            Intent hamburgerSearchIntent = new Intent(context, MainActivity.class);
            hamburgerSearchIntent.putExtra("fragment", "TREND");
            // Codes 2 and 3 keep the DM and trends intents apart even though they differ only in
            // their "fragment" value.
            remoteViews.setOnClickPendingIntent(R.id.widget_trends, PendingIntent.getActivity(context, 3, hamburgerSearchIntent, PendingIntentFlagsKt.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)));

            // Post Icon.
            final Drawable postIcon = ContextCompat.getDrawable(context, R.drawable.ic_tweet);
            Bitmap postBitmap = null;
            if (postIcon != null) {
                // Tint the icon with the theme color.
                postIcon.setTintList(ColorStateList.valueOf(themeColors[1]));
                postBitmap = DrawableKt.toBitmap(postIcon, postIcon.getIntrinsicWidth(), postIcon.getIntrinsicHeight(), null);
            }
            remoteViews.setImageViewBitmap(R.id.widget_compose, postBitmap);
            // Code 4 keeps one code per button; this intent has no extras.
            remoteViews.setOnClickPendingIntent(R.id.widget_compose, PendingIntent.getActivity(context, 4, new Intent(context, ComposeActivity.class), PendingIntentFlagsKt.withMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)));

            // Actually update the item.
            manager.updateAppWidget(id, remoteViews);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super routes the standard widget broadcasts, update included, to onUpdate, so it runs
        // before the null check that ends this method.
        super.onReceive(context, intent);
        if (context == null) return;
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        widgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), ShortcutWidget.class.getName()));
    }
}
