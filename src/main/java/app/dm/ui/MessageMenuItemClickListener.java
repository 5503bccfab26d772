/*
 * Handles a tap in a message's popup menu. The copy item puts the message body on the clipboard,
 * the delete item passes the message id to the onDelete callback, and any other item is left
 * unhandled.
 */
package app.dm.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.dms.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessageMenuItemClickListener
        implements PopupMenu.OnMenuItemClickListener {

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        AppCompatActivity $context = this.context;
        // Both checks run on every tap before the item id is read, so a null context or callback
        // throws even for an item this listener ignores.
        Intrinsics.checkNotNullParameter($context, "$context");
        Function1 $onDelete = this.onDelete;
        Intrinsics.checkNotNullParameter($onDelete, "$onDelete");
        int n = it.getItemId();
        Message msg = this.message;
        if (n != R.id.action_copy_text) {
            if (n != R.id.action_delete_message) {
                // Returning false marks the item as not handled by this listener.
                return false;
            }
            Long l = msg.id;
            $onDelete.invoke(l);
        } else {
            ClipboardManager clip =
                    ContextCompat.getSystemService($context,
                            ClipboardManager.class);
            // If no clipboard service is found, nothing is copied, yet the tap still counts as
            // handled.
            if (clip != null) {
                String string = msg.body;
                ClipData data = ClipData.newPlainText("Message", (CharSequence) string);
                clip.setPrimaryClip(data);
            }
        }
        return true;
    }

    public final AppCompatActivity context;
    public final Message message;
    public final Function1<Long,Unit> onDelete;
    public MessageMenuItemClickListener(
            AppCompatActivity context,
            Message message,
            Function1<Long,Unit> onDelete) {
        this.context = context;
        this.message = message;
        this.onDelete = onDelete;
    }
}
