/*
 * Binds one direct message to a row made of a media view and two text views. setMessage stores the
 * message, marks bit 0x1 dirty and requests a rebind. invalidateAll, called at the end of
 * construction, marks bit 0x2. executeBindings later takes and clears those bits and, if either is
 * set, pushes the attachment and body into the media view, the linkified body into one text view
 * and the relative time into the other.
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

public final class DirectMessageBinding extends MessageMediaLayoutBase  {
    public long dirtyFlags = -1;

    public DirectMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are filled from tagged views under root, with no include layouts and no
        // id-indexed views. Slot 0 is the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private DirectMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MediaView) bindings[2],
                (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[3]);
        // Each tagged view has its mapping tag cleared once it sits in the array, so the tag does
        // not stay on the live view.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        MediaView mediaView = (MediaView) bindings[2];
        mediaView.setTag(null);
        this.linkedText.setTag(null);
        this.dateText.setTag(null);
        // Registering this binding on root lets DataBindingUtil.getBinding(root) return it later.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty, so the first executeBindings writes all three views even before
        // any message is set.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses = rather than |=, which also replaces the -1 from the field initializer
                // with just the invalidate bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setMessage(Message Message) {
        this.message = Message;
        synchronized(this) {
            // Setting bit 0x1 under the lock keeps it from being lost while executeBindings is
            // swapping the flags out on another thread.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step. A setter that runs after this point
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String timestampTimeAgo = null;
        long messageTimestamp = 0;
        java.lang.String messageAttachment = null;
        Message message = this.message;
        java.lang.String messageBody = null;
        Spannable messageBodyLinkify = null;

        // Mask 0x3 fires on either a new message (0x1) or a full invalidate (0x2). With a null
        // message the timestamp stays 0 and the body stays null, and those defaults are still
        // formatted and bound.
        if ((dirtyFlags & 0x3L) != 0) {
                if (message != null) {
                    messageAttachment = message.attachment;
                    messageTimestamp = message.timestamp;
                    messageBody = message.body;
                }

                timestampTimeAgo = TweetFormatter.timeAgo(messageTimestamp);
                messageBodyLinkify = AppUtils.linkify(messageBody);
        }
        // The values are computed in the block above and applied here under the same mask.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mediaView.setMedia(messageAttachment, messageBody);
            TextViewBindingAdapter.setText(this.linkedText, messageBodyLinkify);
            TextViewBindingAdapter.setText(this.dateText, timestampTimeAgo);
        }
    }
}
