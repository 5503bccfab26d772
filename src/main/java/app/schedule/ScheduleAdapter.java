package app.schedule;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

import cc.k_2;

import com.solvonex.mowen.albatross.R;

import app.binding2.ListItemBinding;

import listeners.IdClickListener;

import nc.l_2;
import nc.p;

import app.ui2.BaseActivity;

/**
 * Lists are compared with Schedule.DIFF_CALLBACK. All view holders share one ClickListener that is
 * built with this adapter.
 */
public final class ScheduleAdapter extends t_2<Schedule, RecyclerView.a0_2> {
    public final l_2<Schedule, k_2> deleteListener;
    public final LayoutInflater inflater;
    public final ClickListener clickHandler;

    public ScheduleAdapter(BaseActivity context, l_2<Schedule, k_2> deleteListener) {
        super(Schedule.DIFF_CALLBACK);
        this.deleteListener = deleteListener;
        inflater = LayoutInflater.from(context);
        clickHandler = new ClickListener(this);
    }

    /**
     * Inflates view_holder_schedule without attaching it to parent. The shared clickHandler is
     * passed to each new holder.
     */
    @Override
    public final RecyclerView.a0_2 g(RecyclerView parent, int viewType) {
        ListItemBinding binding = (ListItemBinding) ViewDataBinding.h(inflater, R.layout.view_holder_schedule, parent, false, null);
        return new ScheduleViewHolder(binding, clickHandler);
    }

    /**
     * Binds the schedule at this position, then calls binding.f() so the binding picks up the new
     * item.
     */
    @Override
    public final void f(RecyclerView.a0_2 viewHolder, int position) {
        ScheduleViewHolder holder = (ScheduleViewHolder) viewHolder;
        Schedule item = j(position);
        ListItemBinding binding = holder.binding;
        binding.setItem(item);
        binding.f();
    }

    public static final class ScheduleViewHolder extends RecyclerView.a0_2 {
        public static final int VIEW_TYPE = 0;

        public final p<View, Integer, k_2> clickListener;
        public final ListItemBinding binding;

        /**
         * Stores the adapter-wide handler. Only the photo view gets a listener from this
         * constructor.
         */
        public ScheduleViewHolder(ListItemBinding binding, ClickListener clickHandler) {
            super(binding.e_3);

            this.binding = binding;
            this.clickListener = clickHandler;

            IdClickListener listener = new IdClickListener(17, this);
            binding.photo.setOnClickListener(listener);
        }
    }
}
