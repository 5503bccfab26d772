/*
 * Data binding for a direct-message row with a name, an avatar and two text views. setConversation
 * stores a Message, marks bit 0x1 dirty and asks for a rebind. executeBindings then reads the
 * message's fields and writes them into the views, using the TweetFormatter.timeAgo result of the
 * timestamp for one of them. invalidateAll marks bit 0x2 so everything is bound again.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapter;
import app.binding.TweetFormatter;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.dms.Message;

public final class DmItemBinding extends ConversationItemBinding {

    /**
     * Every bit starts set, so hasPendingBindings is true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public DmItemBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so all five slots, root included, come from layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private DmItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (ImageView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.name.setTag(null);
        this.avatar.setTag(null);
        this.time.setTag(null);
        this.message.setTag(null);

        // Registers this binding on the root so it can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String strDateConvResult = null;
        java.lang.String conversationRecipientName = null;
        long conversationTimestamp = 0L;
        java.lang.String conversationRecipientProfileUrl = null;
        java.lang.String conversationBody = null;
        synchronized (this) {
            // The flags are taken and reset in one locked step, so a change that arrives during
            // binding schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Message conversationMessage = this.conversation;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no message, the texts and avatar URL stay null and the timestamp stays 0, yet
            // timeAgo still runs on that 0.
            if (conversationMessage != null) {
                    // read Conversation.recipientName
                    conversationRecipientName = conversationMessage.recipientName;
                    // read Conversation.timestamp
                    conversationTimestamp = conversationMessage.timestamp;
                    // read Conversation.recipientProfileUrl
                    conversationRecipientProfileUrl = conversationMessage.recipientProfileUrl;
                    // read Conversation.body
                    conversationBody = conversationMessage.body;
            }
                    // read TweetFormatter.timeAgo(Conversation.timestamp)
                    strDateConvResult = TweetFormatter.timeAgo(conversationTimestamp);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.name, conversationRecipientName);
            BindingAdapter.setAvatar(this.avatar, conversationRecipientProfileUrl);
            TextViewBindingAdapter.setText(this.time, conversationBody);
            TextViewBindingAdapter.setText(this.message, strDateConvResult);
        }
    }

    @Override
    public final void setConversation(Message conversation) {
        // The message is assigned before the dirty bit is set, so the rebind that follows sees it.
        this.conversation = conversation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

}
