/*
 * Declares the same views and message variable as MessageMediaBase for a media message layout: a
 * media view, a linkified text view kept under both linkedText and messageText, and a date view,
 * with setMessage left abstract. setVariable turns down every id.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.dms.Message;
import com.solvonex.mowen.albatross.media.MediaView;

public abstract class MessageMediaLayoutBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public static final int DEFAULT_INCLUDE = 0;
    public Message message;

    public final MediaView mediaView;
    public final MaterialTextView linkedText;
    /** The message text under the name the message list uses. */
    public final MaterialTextView messageText;
    public final MaterialTextView dateText;
    public MessageMediaLayoutBase(Object obj, View view, MediaView mediaView, MaterialTextView linkified, MaterialTextView dateText) {
        // The 0 is the count of observable local fields, so no field listeners are registered.
        super(obj, view, 0);
        this.mediaView = mediaView;
        this.linkedText = linkified;
        // Same view as linkedText, stored under a second name.
        this.messageText = linkified;
        this.dateText = dateText;
    }
    public abstract void setMessage(Message message);
}
