/*
 * Declares the views of a media message row (media view, text and date) plus the message variable
 * that MessageMediaBinding's setMessage stores and its executeBindings reads. messageText is the
 * same view as linkedText.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.dms.Message;
import com.solvonex.mowen.albatross.media.MediaView;

public abstract class MessageMediaBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }

    public final MediaView mediaView;
    public final MaterialTextView linkedText;
    /** The message text under the name the message list uses. */
    public final MaterialTextView messageText;
    public final MaterialTextView dateText;
    /**
     * Set through setMessage. executeBindings reads it once per pass and treats null as a message
     * with no attachment, body or time.
     */
    public Message message;

    public MessageMediaBase(Object obj, View view, MediaView mediaView, MaterialTextView linkedText, MaterialTextView dateText) {
        super(obj, view, 0);
        this.mediaView = mediaView;
        this.linkedText = linkedText;
        this.messageText = linkedText;
        this.dateText = dateText;
    }

    public abstract void setMessage(Message message);
}
