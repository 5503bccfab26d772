package listeners;

import android.content.Intent;
import android.view.View;

import com.solvonex.mowen.albatross.compose.ComposeActivity;

import app.schedule.ScheduleAdapter;
import app.schedule.ScheduleScreen;

/**
 * Click listener of the scheduled-tweets screen; kind picks the job. 17: a schedule row's photo
 * view (the delete view) hands the click and the row's position to the holder's clickListener.
 * 18: the screen's floating action button opens the compose screen, where a tweet is scheduled.
 */
public final class IdClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IdClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 17: {
                ScheduleAdapter.ScheduleViewHolder holder = (ScheduleAdapter.ScheduleViewHolder) this.target;
                if (holder.getBindingAdapterPosition() != androidx.recyclerview.widget.RecyclerView.NO_POSITION) holder.clickListener.invoke(view, holder.getBindingAdapterPosition());
                return;
            }
            case 18: {
                ScheduleScreen screen = (ScheduleScreen) this.target;
                screen.context.startActivity(new Intent(screen.context, ComposeActivity.class));
                return;
            }
            default:
                return;
        }
    }
}
