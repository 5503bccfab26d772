/*
 * Opens the per-message popup menu for a long-pressed row. Given the pressed view and an adapter
 * position, it looks up the message in the adapter's current list and shows menu_dm_message
 * anchored to that view. MessageMenuItemClickListener handles the chosen item.
 */
package app.dm.ui;

import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.BaseActivity;

import com.solvonex.mowen.albatross.dms.Message;
import com.solvonex.mowen.albatross.dms.MessageListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MessageMenuLauncher
        extends Lambda
        implements Function2 {

    public final MessageListAdapter adapter;
    public final AppCompatActivity activity;
    public final Function1<Long,Unit> onDelete;

    @Override
    public final Object invoke(Object p1, Object p2) {
        View view = (View) p1;
        int position = ((Number) p2).intValue();
        // A negative position, such as RecyclerView.NO_POSITION from an unbound holder, is
        // ignored. Positions must also be below the list size, since get is not guarded.
        if (position < 0) {
            return Unit.INSTANCE;
        }
        Message msg = adapter.getCurrentList().get(position);
        AppCompatActivity $context = this.activity;
        PopupMenu popup = new PopupMenu($context, view, 81);
        popup.inflate(com.solvonex.mowen.albatross.R.menu.menu_dm_message);
        // A new listener for each popup captures this message, so the chosen action applies to the
        // row that was pressed.
        MessageMenuItemClickListener listener =
                new MessageMenuItemClickListener($context, msg, onDelete);
        popup.setOnMenuItemClickListener(listener);
        popup.show();
        return Unit.INSTANCE;
    }

    public MessageMenuLauncher(
            MessageListAdapter messageListAdapter,
            BaseActivity baseActivity,
            Function1<Long,Unit> onDelete) {
        super(2);
        this.adapter = messageListAdapter;
        this.activity = baseActivity;
        this.onDelete = onDelete;
    }
}
