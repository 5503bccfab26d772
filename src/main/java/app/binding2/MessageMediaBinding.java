/*
 * Shows a direct message with media. setMessage stores the message and sets bit 1, invalidateAll
 * sets bit 2, and either bit makes executeBindings read the attachment, body and timestamp and
 * push them into the views. The body goes through AppUtils.linkify into the text view and, with
 * the attachment, to the media view. The timestamp goes through TweetFormatter.timeAgo to the date
 * view.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.Spannable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.dms.Message;
import com.solvonex.mowen.albatross.media.MediaView;
import app.binding.TweetFormatter;
import app.util.AppUtils;

public final class MessageMediaBinding extends MessageMediaBase {
    public MessageMediaBinding(DataBindingComponent component, View view) {
        // Four slots and no id table, so mapBindings finds every view by its binding tag.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private MessageMediaBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (MediaView) bindings[2], (MaterialTextView) bindings[1], (MaterialTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        mediaView.setTag(null);
        linkedText.setTag(null);
        dateText.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public long pendingUpdates = -1;

    @Override
    public final void executeBindings() {
        long update;
        synchronized (this) {
            // Copying and clearing under the lock means a setMessage that arrives during this pass
            // sets bit 1 again and gets a pass of its own.
            update = pendingUpdates;
            pendingUpdates = 0;
        }
        Message message = this.message;
        String attachment = null;
        String body = null;
        String timestamp = null;
        Spannable linkified = null;
        long time = 0;

        // Mask 3 covers bit 1 from setMessage and bit 2 from invalidateAll. After construction the
        // value is 2, and 2 & 3 = 2, so the first pass runs.
        if ((update & 3) != 0) {
            // With a null message, attachment and body stay null and time stays 0, and those
            // values are still passed on below.
            if (message != null) {
                attachment = message.attachment;
                body = message.body;
                time = message.timestamp;
            }
            linkified = AppUtils.linkify(body);

            timestamp = TweetFormatter.timeAgo(time);
        }
        // Same mask as above, so the views are written only in a pass that computed new values.
        if ((update & 3) != 0) {
            mediaView.setMedia(attachment, body);
            TextViewBindingAdapter.setText(linkedText, linkified);
            TextViewBindingAdapter.setText(dateText, timestamp);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingUpdates != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh, separate from bit 1, which setMessage sets.
            pendingUpdates = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object sender, int id) {
        return false;
    }

    @Override
    public final void setMessage(Message message) {
        // The field is written before the flag and the rebind request, so the pass that follows
        // reads the new message.
        this.message = message;
        synchronized (this) {
            pendingUpdates |= 1;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }
}
