/*
 * Shows one conversation's messages with two row kinds chosen by Message.type: 1 for received and
 * 2 for sent, each with its own layout, view holder and binding. Two lazy values are read when
 * holders are made: an int from PrimaryColorProvider and a MovementMethod from
 * TwitterSessionProvider. One MessageMenuLauncher is shared by every holder for long presses.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the type codes, because
 * binding casts each holder to the class chosen at creation.
 */
package com.solvonex.mowen.albatross.dms;

import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.R;

import app.ui2.BaseActivity;

import app.binding2.MessageMediaBase;
import app.binding2.MessageMediaLayoutBase;

import app.dm.ui.LongClickListener;
import app.dm.ui.MessageLongClickListener;
import app.dm.ui.MessageMenuLauncher;
import app.dm.ui.PrimaryColorProvider;
import app.dm.ui.TwitterSessionProvider;

import app.misc.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessageListAdapter extends ListAdapter<Message, RecyclerView.ViewHolder>
{
    public final LayoutInflater inflater;
    /**
     * Resolves to an Integer used only as the sent rows' tint.
     */
    public final kotlin.Lazy incomingAvatarColor$delegate;
    /**
     * Resolves to the MovementMethod set on the message text of both row kinds.
     */
    public final kotlin.Lazy outgoingAvatarColor$delegate;
    public final MessageMenuLauncher clickHandler;

    @Override
    public final int getItemViewType(int position)
{
        // The stored type becomes the view type, so a value other than 1 or 2 reaches
        // onCreateViewHolder and throws there.
        return ((Message) getItem(position)).type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
{
        Message message = (Message) getItem(position);
        int type = message.type;
        // Types other than 1 and 2 bind nothing, but no such holder can exist because creating one
        // throws.
        if (type != 1) {
            if (type == 2) {
                // The cast holds because RecyclerView only binds a holder to items of the view
                // type it was created for, and type 2 creates a SentMessageViewHolder.
                MessageMediaLayoutBase sentMessageBinding = ((SentMessageViewHolder) holder).binding;
                sentMessageBinding.setMessage(message);
                sentMessageBinding.executePendingBindings();
            }
        } else {
            MessageMediaBase receivedMessageBinding = ((ReceivedMessageViewHolder) holder).binding;
            receivedMessageBinding.setMessage(message);
            receivedMessageBinding.executePendingBindings();
        }
    }

    // View type 1 is a received message, 2 a sent one.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType)
{
        Object movementMethod;
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        if (viewType != 1) {
            if (viewType == 2) {
                MessageMediaLayoutBase sentMessageBinding = DataBindingUtil.inflate(this.inflater, R.layout.view_holder_message_to, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(sentMessageBinding, "inflate(layoutInflater, parent, false)");
                // The first sent row resolves both lazy values; later rows reuse them.
                int intValue = ((Number) this.incomingAvatarColor$delegate.getValue()).intValue();
                movementMethod = this.outgoingAvatarColor$delegate.getValue();
                viewHolder = new SentMessageViewHolder(sentMessageBinding, intValue, (MovementMethod) movementMethod, this.clickHandler);
            } else {
                // For example, a message of type 3 throws with the text "3 is an illegal message
                // type".
                throw new IllegalArgumentException(viewType + " is an illegal message type");
            }
        } else {
            ViewDataBinding inflated = DataBindingUtil.inflate(this.inflater, R.layout.view_holder_message_from, recyclerView, false);
            Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n               \u2026  false\n                )");
            MessageMediaBase receivedMessageBinding = (MessageMediaBase) inflated;
            movementMethod = this.outgoingAvatarColor$delegate.getValue();
            // Received rows get no tint, only the movement method and the shared long-press
            // launcher.
            viewHolder = new ReceivedMessageViewHolder(receivedMessageBinding, (MovementMethod) movementMethod, this.clickHandler);
        }
        return viewHolder;
    }

    public MessageListAdapter(BaseActivity baseActivity, Function1<Long, Unit> messageMenuItemClickListener)
{
        super(Message.messageDiffCallback);
        LayoutInflater from = LayoutInflater.from(baseActivity);
        this.inflater = from;
        // Lazy, so the colour and the movement method are built when a row first needs them, not
        // when the adapter is made.
        this.incomingAvatarColor$delegate = kotlin.LazyKt.lazy(new PrimaryColorProvider(baseActivity));
        this.outgoingAvatarColor$delegate = kotlin.LazyKt.lazy(new TwitterSessionProvider(baseActivity));
        // Gets this adapter, the activity and the menu callback; the one launcher is shared by
        // every holder.
        this.clickHandler = new MessageMenuLauncher(this, baseActivity, messageMenuItemClickListener);
    }

    public static final class ReceivedMessageViewHolder extends RecyclerView.ViewHolder {
        public final MessageMediaBase binding;

        public ReceivedMessageViewHolder(MessageMediaBase receivedMessageBinding, MovementMethod movementMethod, MessageMenuLauncher messageMenuLauncher) {
            super(receivedMessageBinding.getRoot());
            Intrinsics.checkNotNullParameter(movementMethod, "method");
            Intrinsics.checkNotNullParameter(messageMenuLauncher, "onLongClick");
            this.binding = receivedMessageBinding;
            // Long presses are caught on the message text only, not on the whole row.
            LongClickListener longClickListener = new LongClickListener(0, messageMenuLauncher, this);
            MaterialTextView materialTextView = receivedMessageBinding.messageText;
            materialTextView.setOnLongClickListener(longClickListener);
            materialTextView.setMovementMethod(movementMethod);
        }
    }

    public static final class SentMessageViewHolder extends RecyclerView.ViewHolder {
        public final MessageMediaLayoutBase binding;

        public SentMessageViewHolder(MessageMediaLayoutBase sentMessageBinding, int tintColor, MovementMethod movementMethod, MessageMenuLauncher messageMenuLauncher) {
            super(sentMessageBinding.getRoot());
            Intrinsics.checkNotNullParameter(movementMethod, "method");
            Intrinsics.checkNotNullParameter(messageMenuLauncher, "onLongClick");
            this.binding = sentMessageBinding;
            MessageLongClickListener messageLongClickListener = new MessageLongClickListener(messageMenuLauncher, this, 0);
            MaterialTextView materialTextView = sentMessageBinding.messageText;
            materialTextView.setOnLongClickListener(messageLongClickListener);
            // -1 means no tint colour is set.
            if (tintColor != -1) {
                // Only sent rows are tinted; the tint goes on the text view's background.
                ViewUtilsKt.setBackgroundTint(materialTextView, tintColor);
            }
            materialTextView.setMovementMethod(movementMethod);
        }
    }
}
