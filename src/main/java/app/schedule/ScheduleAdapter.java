/*
 * Shows Schedule rows in a RecyclerView and diffs list updates with Schedule.DIFF_CALLBACK. Each
 * holder's layout is inflated through data binding, and each bound row gets its item through
 * setItem. A single ClickListener, built in the constructor around this adapter, is shared by
 * every holder and turns a clicked position back into a Schedule through j.
 */
package app.schedule;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;

import com.solvonex.mowen.albatross.R;

import app.binding2.ListItemBinding;

import listeners.IdClickListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui2.BaseActivity;

public final class ScheduleAdapter extends ListAdapter<Schedule, RecyclerView.ViewHolder> {
    public final Function1<Schedule, Unit> deleteListener;
    public final LayoutInflater inflater;
    public final ClickListener clickHandler;

    public ScheduleAdapter(BaseActivity context, Function1<Schedule, Unit> deleteListener) {
        super(Schedule.DIFF_CALLBACK);
        this.deleteListener = deleteListener;
        inflater = LayoutInflater.from(context);
        clickHandler = new ClickListener(this);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        ListItemBinding binding = (ListItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_holder_schedule, parent, false);
        return new ScheduleViewHolder(binding, clickHandler);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ScheduleViewHolder holder = (ScheduleViewHolder) viewHolder;
        Schedule item = j(position);
        ListItemBinding binding = holder.binding;
        // The item is replaced on every bind because holders are reused for different positions.
        binding.setItem(item);
        binding.f();
    }

    /** The item at this adapter position; ClickListener reads it through this name. */
    public final Schedule j(int position) {
        return getItem(position);
    }

    public static final class ScheduleViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public final Function2<View, Integer, Unit> clickListener;
        public final ListItemBinding binding;

        public ScheduleViewHolder(ListItemBinding binding, ClickListener clickHandler) {
            super(binding.e_3);

            this.binding = binding;
            // The shared handler is stored as a two-argument function of view and position.
            this.clickListener = clickHandler;

            // Only the photo view gets a click listener here, and that listener is built from this
            // holder.
            IdClickListener listener = new IdClickListener(17, this);
            binding.photo.setOnClickListener(listener);
        }
    }
}
