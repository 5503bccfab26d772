package app.schedule;

import android.view.View;

import com.solvonex.mowen.albatross.R;

import cc.k_2;

import nc.l_2;
import nc.p;

public final class ClickListener extends oc.j_2 implements p {
    public final ScheduleAdapter adapter;

    public ClickListener(ScheduleAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    /**
     * Only a click on the delete view acts: the schedule at that adapter position goes to
     * deleteListener. Every other click is ignored, and k_2.a is always returned.
     */
    @Override
    public final Object C(Object clicked, Object index) {
        View view = (View) clicked;
        int position = ((Number) index).intValue();
        if (view.getId() == R.id.delete) {
            ScheduleAdapter adapter = this.adapter;
            l_2<Schedule, k_2> deleteListener = adapter.deleteListener;
            Schedule t = adapter.j(position);
            deleteListener.e(t);
        }
        return k_2.a;
    }
}
