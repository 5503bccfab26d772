/*
 * Two-argument click callback for schedule rows. When the clicked view is the delete button, it
 * looks up that row's Schedule through the adapter and passes it to the adapter's delete listener;
 * it always returns Unit.
 */
package app.schedule;

import android.view.View;

import com.solvonex.mowen.albatross.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClickListener extends kotlin.jvm.internal.Lambda implements Function2 {
    public final ScheduleAdapter adapter;

    public ClickListener(ScheduleAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object clicked, Object index) {
        return C(clicked, index);
    }

    public final Object C(Object clicked, Object index) {
        View view = (View) clicked;
        // The position must still be valid for the adapter's current list when the click arrives,
        // because j reads the item directly with getItem.
        int position = ((Number) index).intValue();
        if (view.getId() == R.id.delete) {
            ScheduleAdapter adapter = this.adapter;
            Function1<Schedule, Unit> deleteListener = adapter.deleteListener;
            Schedule t = adapter.j(position);
            deleteListener.invoke(t);
        }
        return Unit.INSTANCE;
    }
}
