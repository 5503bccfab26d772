package com.solvonex.mowen.albatross.dms;

import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

import com.google.android.material.textview.MaterialTextView;
import com.solvonex.mowen.albatross.R;

import app.ui2.BaseActivity;

import binding.ReceivedMessageBinding;
import binding.SentMessageBinding;

import messaging.LongClickListener;
import messaging.MessageLongClickListener;
import messaging.MessageMenuLauncher;
import messaging.PrimaryColorProvider;
import messaging.TwitterSessionProvider;

import app.misc.ViewUtilsKt;

/**
 * Chat list in which each message's type picks its layout: 1 for received and 2 for sent.
 */
public final class MessageListAdapter extends t_2<Message, RecyclerView.a0_2>
{
    public final LayoutInflater inflater;
    public final cc.h_2 incomingAvatarColor$delegate;
    public final cc.h_2 outgoingAvatarColor$delegate;
    public final MessageMenuLauncher clickHandler;

    @Override
    public final int c(int position)
{
        // The message's type doubles as the view type, so only 1 and 2 may appear in the list.
        return ((Message) j(position)).type;
    }

    @Override
    public final void f(RecyclerView.a0_2 holder, int position)
{
        Message message = (Message) j(position);
        int type = message.type;
        // Other types bind nothing here, but g already throws for them.
        if (type != 1) {
            if (type == 2) {
                // This cast holds because g made the holder for the same type.
                SentMessageBinding sentMessageBinding = ((SentMessageViewHolder) holder).binding;
                sentMessageBinding.setMessage(message);
                sentMessageBinding.f();
            }
        } else {
            ReceivedMessageBinding receivedMessageBinding = ((ReceivedMessageViewHolder) holder).binding;
            receivedMessageBinding.setMessage(message);
            receivedMessageBinding.f();
        }
    }

    // View type 1 is a received message, 2 a sent one.
    @Override
    public final RecyclerView.a0_2 g(RecyclerView recyclerView, int viewType)
{
        Object movementMethod;
        RecyclerView.a0_2 viewHolder;
        oc.i_2.e("parent", recyclerView);
        if (viewType != 1) {
            if (viewType == 2) {
                SentMessageBinding sentMessageBinding = (SentMessageBinding) ViewDataBinding.h(this.inflater, R.layout.view_holder_message_to, recyclerView, false, null);
                oc.i_2.d("inflate(layoutInflater, parent, false)", sentMessageBinding);
                // The value from PrimaryColorProvider tints sent bubbles; -1 leaves the default
                // background.
                int intValue = ((Number) this.incomingAvatarColor$delegate.getValue()).intValue();
                // The value from TwitterSessionProvider is the text movement method in both holder
                // kinds.
                movementMethod = this.outgoingAvatarColor$delegate.getValue();
                viewHolder = new SentMessageViewHolder(sentMessageBinding, intValue, (zc.a_2) movementMethod, this.clickHandler);
            } else {
                // An unknown type fails when the row is created rather than showing a wrong
                // layout.
                throw new IllegalArgumentException(viewType + " is an illegal message type");
            }
        } else {
            ViewDataBinding inflated = androidx.databinding.e.c(this.inflater, R.layout.view_holder_message_from, recyclerView, false, null);
            oc.i_2.d("inflate(\n               \u2026  false\n                )", inflated);
            ReceivedMessageBinding receivedMessageBinding = (ReceivedMessageBinding) inflated;
            movementMethod = this.outgoingAvatarColor$delegate.getValue();
            viewHolder = new ReceivedMessageViewHolder(receivedMessageBinding, (zc.a_2) movementMethod, this.clickHandler);
        }
        return viewHolder;
    }

    public MessageListAdapter(BaseActivity baseActivity, MessageMenuItemClickListener messageMenuItemClickListener)
{
        super(Message.messageDiffCallback);
        LayoutInflater from = LayoutInflater.from(baseActivity);
        this.inflater = from;
        this.incomingAvatarColor$delegate = new cc.h_2<>(new PrimaryColorProvider(baseActivity));
        this.outgoingAvatarColor$delegate = new cc.h_2<>(new TwitterSessionProvider(baseActivity));
        // A single launcher handles long clicks for every row and knows this adapter.
        this.clickHandler = new MessageMenuLauncher(this, baseActivity, messageMenuItemClickListener);
    }

    public static final class ReceivedMessageViewHolder extends RecyclerView.a0_2 {
        public final ReceivedMessageBinding binding;

        public ReceivedMessageViewHolder(ReceivedMessageBinding receivedMessageBinding, zc.a_2 movementMethod, MessageMenuLauncher messageMenuLauncher) {
            super(receivedMessageBinding.e_3);
            oc.i_2.e("method", movementMethod);
            oc.i_2.e("onLongClick", messageMenuLauncher);
            this.binding = receivedMessageBinding;
            LongClickListener longClickListener = new LongClickListener(0, messageMenuLauncher, this);
            MaterialTextView materialTextView = receivedMessageBinding.messageText;
            materialTextView.setOnLongClickListener(longClickListener);
            materialTextView.setMovementMethod(movementMethod);
        }
    }

    public static final class SentMessageViewHolder extends RecyclerView.a0_2 {
        public final SentMessageBinding binding;

        public SentMessageViewHolder(SentMessageBinding sentMessageBinding, int tintColor, zc.a_2 movementMethod, MessageMenuLauncher messageMenuLauncher) {
            super(sentMessageBinding.e_3);
            oc.i_2.e("method", movementMethod);
            oc.i_2.e("onLongClick", messageMenuLauncher);
            this.binding = sentMessageBinding;
            MessageLongClickListener messageLongClickListener = new MessageLongClickListener(messageMenuLauncher, this, 0);
            MaterialTextView materialTextView = sentMessageBinding.messageText;
            materialTextView.setOnLongClickListener(messageLongClickListener);
            // -1 means no tint colour is set.
            if (tintColor != -1) {
                ViewUtilsKt.setBackgroundTint(materialTextView, tintColor);
            }
            materialTextView.setMovementMethod(movementMethod);
        }
    }
}
