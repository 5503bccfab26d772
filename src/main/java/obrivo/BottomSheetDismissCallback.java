/*
 * Handles drags on the activity's bottom sheet. A drag-dismiss logs a disc_drag_dismissed event
 * with an empty bundle and then triggers the activity's back press, while settling does nothing.
 */
package obrivo;

import app.analytics.AnalyticsTracker;

import android.os.Bundle;

import com.solvonex.mowen.albatross.obrivo.ObriVoActivity;

import sheet.DragCallback;

public final class BottomSheetDismissCallback implements DragCallback {

    public BottomSheetDismissCallback(ObriVoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDragDismissed() {
        ObriVoActivity activity = this.activity;
        // When the sheet state isn't dismissible, neither the event nor the back press happens.
        if (activity.getSheetState().isDismissible()) {
            AnalyticsTracker analytics = activity.getAnalytics();
            Bundle bundle = Bundle.EMPTY;
            analytics.eventLogger.a(bundle, "disc_drag_dismissed");
            activity.onBackPressed();
        }
    }

    @Override
    public final void onDragSettled() {}

    public final ObriVoActivity activity;
}
