/*
 * Lets the user send the text given in the launching intent to a chosen direct message
 * conversation. onCreate reads that text lazily and shows DirectMessageShareDialog. The dialog
 * gets a DMViewModel scoped to the activity, requests a refresh and observes the conversation
 * LiveData for the activity's lifecycle, feeding each list into ConversationAdapter. A tapped row
 * goes through ConversationItemClickHandler to ConversationSelectHandler, which starts
 * MainActivity with the recipient and the text and finishes this activity.
 */
package com.solvonex.mowen.albatross.dms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.main.MainActivity;
import com.solvonex.mowen.albatross.twitter.TwitterDatabase;

import java.util.List;

import app.binding2.ConversationItemBinding;
import app.binding2.InboxBinding;

import app.dm.ui.DirectConversationViewHolder;
import app.dm.ui.LiveDataObserver;

import app.misc.ThemeUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DirectMessageShareActivity extends AppCompatActivity {
    /**
     * Resolved on first access in onCreate; later reads reuse the same string.
     */
    public final Lazy intentText$delegate = LazyKt.lazy(new IntentTextSupplier());

    public static final class DirectMessageShareDialog extends AlertDialog {
        public final AppCompatActivity activity;
        public final String sharedText;

        public final class DirectMessageViewModelSupplier extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                AppCompatActivity activity;
                activity = DirectMessageShareDialog.this.activity;
                // A provider scoped to the activity returns the same DMViewModel on later calls,
                // so the factory and its database lookup are used only the first time.
                return (DMViewModel) new ViewModelProvider(activity, new DMViewModel.Factory(TwitterDatabase.Companion.getInstance(activity))).get(DMViewModel.class);
            }

            DirectMessageViewModelSupplier() {
                super(0);
            }
        }

        public DirectMessageShareDialog(AppCompatActivity context, String sharedText) {
            // A theme of 0 lets AlertDialog take the context's default dialog theme.
            super(context, 0);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(sharedText, "sharedText");
            this.activity = context;
            this.sharedText = sharedText;
            final LayoutInflater from = LayoutInflater.from(context);
            // Inflated without a parent because the root is given to the dialog through setView at
            // the end.
            InboxBinding binding = DataBindingUtil.inflate(from, R.layout.activity_dm_share, null, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), null, false)");
            // Lazy, so the view model is fetched only at the getValue call a few lines below.
            Lazy viewModelLazy = LazyKt.lazy(new DirectMessageViewModelSupplier());
            ThemeUtils.applyThemeToBinding(context, binding);
            RecyclerView recyclerView = binding.list;
            recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            Context context2 = recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            ConversationSelectHandler selectHandler = new ConversationSelectHandler();
            // The select handler goes into the adapter, which wraps it in a
            // ConversationItemClickHandler that maps clicked positions back to messages.
            ConversationAdapter v = new ConversationAdapter(context2, selectHandler);
            DMViewModel value = (DMViewModel) viewModelLazy.getValue();
            // A refresh is requested before the conversations are observed.
            value.refreshMessages();
            LiveData data = value.database.getMessageDao().getConversations(value.userId);
            ConversationListObserver v2 = new ConversationListObserver(v);
            // Observed with the activity as lifecycle owner, so delivery stops once the activity
            // is destroyed.
            data.observe(context, new LiveDataObserver(0, v2));
            recyclerView.setAdapter(v);
            setView(binding.getRoot());
        }

        // Opens the chosen conversation in the main screen with the shared text, then closes this screen.
        public final class ConversationSelectHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                Message message = (Message) obj;
                Intrinsics.checkNotNullParameter(message, "it");
                DirectMessageShareDialog directMessageShareDialog = DirectMessageShareDialog.this;
                AppCompatActivity activity = directMessageShareDialog.activity;
                // MainActivity gets its instructions through extras: fragment is "DC", ID and NAME
                // identify the recipient, and TEXT carries the shared text.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("fragment", "DC");
                intent.putExtra("ID", message.recipientId);
                intent.putExtra("NAME", message.recipientName);
                intent.putExtra("TEXT", directMessageShareDialog.sharedText);
                activity.startActivity(intent);
                // Finishing right after starting MainActivity removes the share screen, so Back
                // does not return to it.
                activity.finish();
                return Unit.INSTANCE;
            }

            ConversationSelectHandler() {
                super(1);
            }
        }

        // Submits each new conversation list to the adapter.
        public static final class ConversationListObserver extends Lambda implements Function1 {
            /**
             * The adapter that receives every list the LiveData delivers.
             */
            public final ConversationAdapter val$v;

            public ConversationListObserver(ConversationAdapter conversationAdapter) {
                super(1);
                this.val$v = conversationAdapter;
            }

            @Override
            public final Object invoke(Object obj) {
                List list = (List) obj;
                // submitList diffs the new list against the current one off the main thread with
                // conversationDiffCallback, so only changed rows rebind.
                this.val$v.submitList(list);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Uses the same row layout and binding as ConversationListAdapter, but clicks go to the share
     * dialog's handler instead of an inbox controller.
     */
    public static final class ConversationAdapter extends ListAdapter<Message, RecyclerView.ViewHolder> {
        public final LayoutInflater inflater;
        public final ConversationItemClickHandler clickHandler;

        public ConversationAdapter(Context context, DirectMessageShareDialog.ConversationSelectHandler selectHandler) {
            super(Message.conversationDiffCallback);
            this.inflater = LayoutInflater.from(context);
            // Passing this lets the handler look up a clicked position in this adapter's current
            // list.
            this.clickHandler = new ConversationItemClickHandler(selectHandler, this);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            ConversationItemBinding conversationBinding = DataBindingUtil.inflate(this.inflater, R.layout.view_holder_conversation, recyclerView, false);
            Intrinsics.checkNotNullExpressionValue(conversationBinding, "inflate(layoutInflater, parent, false)");
            ConversationItemClickHandler conversationItemClickHandler = this.clickHandler;
            return new DirectConversationViewHolder(conversationBinding, conversationItemClickHandler);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            DirectConversationViewHolder conversationViewHolder = (DirectConversationViewHolder) holder;
            Object item = getItem(i);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            Message message = (Message) item;
            ConversationItemBinding binding = conversationViewHolder.binding;
            binding.setMessage(message);
            binding.executePendingBindings();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The activity sets no content view of its own; the dialog is its whole UI.
        new DirectMessageShareDialog(this, (String) this.intentText$delegate.getValue()).show();
    }

    // Reads the shared text from the launching intent, or an empty string.
    public final class IntentTextSupplier extends Lambda implements Function0 {
        public IntentTextSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Intent intent = DirectMessageShareActivity.this.getIntent();
            if (intent != null) {
                // The key is the value of Intent.EXTRA_TEXT.
                String stringExtra = intent.getStringExtra("android.intent.extra.TEXT");
                if (stringExtra != null) {
                    return stringExtra;
                }
            }
            // Falling back to an empty string keeps sharedText non-null, which the dialog
            // constructor checks.
            return "";
        }
    }
}
