package com.solvonex.mowen.albatross.dms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertController;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.o0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.main.MainActivity;
import com.solvonex.mowen.albatross.twitter.TwitterDatabase;

import java.util.List;

import binding.ConversationBinding;
import app.binding2.InboxBinding;

import messaging.ConversationViewHolder;
import messaging.FunctionObserver;

import misc.BindingUtils;

/**
 * Receives text shared from other apps, shows a conversation picker and hands the text to the
 * chosen conversation.
 */
public final class DirectMessageShareActivity extends androidx.appcompat.app.e {
    /**
     * Gives the shared text from IntentTextSupplier, never null and empty when the intent carries
     * none.
     */
    public final cc.h_2 intentText$delegate = new cc.h_2<>(new IntentTextSupplier());

    public static final class DirectMessageShareDialog extends androidx.appcompat.app.d_2 {
        public final androidx.appcompat.app.e activity;
        public final String sharedText;

        public final class DirectMessageViewModelSupplier extends oc.j_2 implements nc.a_2 {
            @Override
            public final Object x() {
                androidx.appcompat.app.e activity;
                activity = DirectMessageShareDialog.this.activity;
                // The factory passes in the shared TwitterDatabase, since DirectMessageViewModel
                // has no constructor without one.
                return (DirectMessageViewModel) new o0_2(activity, new DirectMessageViewModel.DirectMessageViewModelFactory(TwitterDatabase.Companion.getInstance(activity))).a(DirectMessageViewModel.class);
            }

            DirectMessageViewModelSupplier() {
                super(0);
            }
        }

        public DirectMessageShareDialog(androidx.appcompat.app.e context, String sharedText) {
            super(context, 0);
            oc.i_2.e("context", context);
            oc.i_2.e("sharedText", sharedText);
            this.activity = context;
            this.sharedText = sharedText;
            final LayoutInflater from = LayoutInflater.from(context);
            // Inflated without a parent; its root becomes the dialog's custom view below.
            InboxBinding binding = (InboxBinding) ViewDataBinding.h(from, R.layout.activity_dm_share, null, false, null);
            oc.i_2.d("inflate(LayoutInflater.from(context), null, false)", binding);
            cc.h_2 viewModelLazy = new cc.h_2<>(new DirectMessageViewModelSupplier());
            BindingUtils.setUpBinding(context, binding);
            RecyclerView recyclerView = binding.list;
            recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager());
            Context context2 = recyclerView.getContext();
            oc.i_2.d("context", context2);
            ConversationSelectHandler selectHandler = new ConversationSelectHandler();
            ConversationAdapter v = new ConversationAdapter(context2, selectHandler);
            DirectMessageViewModel value = (DirectMessageViewModel) viewModelLazy.getValue();
            // Starts a background refresh before the stored conversations are observed.
            value.refreshMessages();
            LiveData data = value.database.getMessageDao().getConversations(value.userId);
            ConversationListObserver v2 = new ConversationListObserver(v);
            data.d(context, new FunctionObserver(0, v2));
            recyclerView.setAdapter(v);
            AlertController alertController = this.y;
            alertController.h = binding.e_3;
            alertController.i = 0;
            alertController.j = false;
        }

        // Opens the chosen conversation in the main screen with the shared text, then closes this screen.
        public final class ConversationSelectHandler extends oc.j_2 implements nc.l_2 {
            @Override
            public final Object e(Object obj) {
                Message message = (Message) obj;
                oc.i_2.e("it", message);
                DirectMessageShareDialog directMessageShareDialog = DirectMessageShareDialog.this;
                androidx.appcompat.app.e activity = directMessageShareDialog.activity;
                Intent intent = new Intent(activity, MainActivity.class);
                // These extra keys and the "DC" value must match what MainActivity reads to open a
                // conversation.
                intent.putExtra("fragment", "DC");
                intent.putExtra("ID", message.recipientId);
                intent.putExtra("NAME", message.recipientName);
                // The shared text goes along unchanged and may be empty.
                intent.putExtra("TEXT", directMessageShareDialog.sharedText);
                activity.startActivity(intent);
                // The share activity is finished once the text is handed on, so it does not stay
                // behind MainActivity.
                activity.finish();
                return cc.k_2.a;
            }

            ConversationSelectHandler() {
                super(1);
            }
        }

        // Submits each new conversation list to the adapter.
        public static final class ConversationListObserver extends oc.j_2 implements nc.l_2 {
            public final ConversationAdapter val$v;

            public ConversationListObserver(ConversationAdapter conversationAdapter) {
                super(1);
                this.val$v = conversationAdapter;
            }

            @Override
            public final Object e(Object obj) {
                List list = (List) obj;
                this.val$v.k(list);
                return cc.k_2.a;
            }
        }
    }

    /**
     * Conversation list for the share picker; rows are compared with
     * Message.conversationDiffCallback.
     */
    public static final class ConversationAdapter extends t_2<Message, RecyclerView.a0_2> {
        public final LayoutInflater inflater;
        public final ConversationItemClickHandler clickHandler;

        public ConversationAdapter(Context context, DirectMessageShareDialog.ConversationSelectHandler selectHandler) {
            super(Message.conversationDiffCallback);
            this.inflater = LayoutInflater.from(context);
            // A single click handler serves every row and finds the item by position in this
            // adapter.
            this.clickHandler = new ConversationItemClickHandler(selectHandler, this);
        }

        @Override
        public final RecyclerView.a0_2 g(RecyclerView recyclerView, int i) {
            oc.i_2.e("parent", recyclerView);
            ConversationBinding conversationBinding = (ConversationBinding) ViewDataBinding.h(this.inflater, R.layout.view_holder_conversation, recyclerView, false, null);
            oc.i_2.d("inflate(layoutInflater, parent, false)", conversationBinding);
            ConversationItemClickHandler conversationItemClickHandler = this.clickHandler;
            return new ConversationViewHolder(conversationBinding, conversationItemClickHandler);
        }

        @Override
        public final void f(RecyclerView.a0_2 holder, int i) {
            ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
            Object item = j(i);
            oc.i_2.d("getItem(position)", item);
            Message message = (Message) item;
            ConversationBinding binding = conversationViewHolder.binding;
            binding.setMessage(message);
            binding.f();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // No content view is set, so the dialog is the whole screen for this activity.
        new DirectMessageShareDialog(this, (String) this.intentText$delegate.getValue()).show();
    }

    // Reads the shared text from the launching intent, or an empty string.
    public final class IntentTextSupplier extends oc.j_2 implements nc.a_2 {
        public IntentTextSupplier() {
            super(0);
        }

        @Override
        public final Object x() {
            Intent intent = DirectMessageShareActivity.this.getIntent();
            if (intent != null) {
                // This is the standard key for text sent with a share intent.
                String stringExtra = intent.getStringExtra("android.intent.extra.TEXT");
                if (stringExtra != null) {
                    return stringExtra;
                }
            }
            return "";
        }
    }
}
