/*
 * Handles the tag chosen in the user widget configuration screen. It saves the tag for the
 * activity's widget id through the app preferences, pushes a widget_user layout to that widget,
 * then returns the id to the widget host with an OK result and closes the screen.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViews;

import kotlin.coroutines.EmptyCoroutineContext;
import app.settings2.AppPreferences;
import app.settings2.WidgetTagCoroutine;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.widget.UserWidgetConfigActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;

public final class WidgetUserSaveCallback extends Lambda implements Function1 {
    public final UserWidgetConfigActivity activity;

    public WidgetUserSaveCallback(UserWidgetConfigActivity userWidgetConfigActivity) {
        super(1);
        this.activity = userWidgetConfigActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        try {
            String tag = (String) p1;
            UserWidgetConfigActivity userWidgetConfigActivity = this.activity;
            AppPreferences helper = (AppPreferences) userWidgetConfigActivity.helper.getValue();
            int widgetId = userWidgetConfigActivity.getWidgetId();
            // Stores the chosen tag for this widget, blocking until it is written
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new WidgetTagCoroutine(widgetId, helper, tag, null));
            // The pushed layout is the bare widget_user layout; none of its views are filled in
            // here.
            RemoteViews remoteViews = new RemoteViews(userWidgetConfigActivity.getPackageName(), R.layout.widget_user);
            Object value = userWidgetConfigActivity.appWidgetManager.getValue();
            ((AppWidgetManager) value).updateAppWidget(userWidgetConfigActivity.getWidgetId(), remoteViews);
            Intent resultValue = new Intent();
            resultValue.putExtra("appWidgetId", userWidgetConfigActivity.getWidgetId());
            Unit unit = Unit.INSTANCE;
            // -1 is Activity.RESULT_OK; together with the appWidgetId extra it tells the host that
            // configuration succeeded and the widget should be kept.
            userWidgetConfigActivity.setResult(-1, resultValue);
            userWidgetConfigActivity.finish();
            return unit;
        } catch (Throwable thrown) {
            // Any failure in the steps above propagates unchanged to the caller, so the result is
            // never set and the screen is not finished.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
