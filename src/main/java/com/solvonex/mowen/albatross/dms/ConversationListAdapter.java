/*
 * Shows the inbox's conversations. Each row is a view_holder_conversation binding filled with its
 * Message, and ListAdapter uses Message.conversationDiffCallback to work out which rows changed.
 * One ConversationItemClickListener, built around the DmInboxController, is shared by every view
 * holder. On a click it finds the row's Message by position in the current list, then either
 * launches a profile coroutine or swaps in a DmConvoFragment.
 */
package com.solvonex.mowen.albatross.dms;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.Albatross;
import com.solvonex.mowen.albatross.R;

import app.ui2.BaseActivity;

import app.binding2.ConversationItemBinding;

import app.dm.ui.DirectConversationViewHolder;
import app.dm.ui.DmProfileClickKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ConversationListAdapter extends ListAdapter<Message, RecyclerView.ViewHolder>
{
    public final LayoutInflater inflater;
    /**
     * One instance serves all rows; it keeps no per-row state and resolves the row from the
     * position it receives.
     */
    public final ConversationItemClickListener clickListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
{
        DirectConversationViewHolder conversationViewHolder = (DirectConversationViewHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        Message message = (Message) item;
        ConversationItemBinding conversationBinding = conversationViewHolder.binding;
        conversationBinding.setMessage(message);
        // Applies the binding at once instead of on the next frame, so a recycled row does not
        // briefly show its previous message.
        conversationBinding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType)
{
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToParent is false because RecyclerView adds the item view to itself.
        ConversationItemBinding conversationBinding = DataBindingUtil.inflate(this.inflater, R.layout.view_holder_conversation, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(conversationBinding, "inflate(layoutInflater, parent, false)");
        return new DirectConversationViewHolder(conversationBinding, this.clickListener);
    }

    // A click on the profile view opens the profile, any other click opens the conversation.
    final class ConversationItemClickListener extends Lambda implements Function2
    {
        /**
         * Provides the coroutine scope, the activity whose fragment manager is used and the
         * dualPane flag.
         */
        private final DmInboxController presenter;

        @Override
        public final Object invoke(Object obj, Object obj2)
{
            Integer num;
            DmInboxController dmInboxController;
            ListAdapter adapter;
            View view = (View) obj;
            int intValue = ((Number) obj2).intValue();
            // A null view gives a null id and so takes the conversation branch below.
            if (view != null) {
                num = Integer.valueOf(view.getId());
            } else {
                num = null;
            }
            dmInboxController = this.presenter;
            adapter = ConversationListAdapter.this;
            if (num != null && num.intValue() == R.id.profile) {
                // The recipient id is read before launching, so the coroutine captures a plain
                // long and not a position that may change.
                long recipientId = ((Message) adapter.getCurrentList().get(intValue)).recipientId;
                dmInboxController.getClass();
                Intrinsics.checkNotNullParameter(view, "view");
                // The controller is the coroutine scope here. The main dispatcher with default
                // start schedules dmProfileClick at once on the main thread, with the clicked
                // view.
                BuildersKt.launch(dmInboxController, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> DmProfileClickKt.dmProfileClick(recipientId, dmInboxController, view, continuation));
            } else {
                Message message = (Message) adapter.getCurrentList().get(intValue);
                long recipientId = message.recipientId;
                String recipientName = message.recipientName;
                dmInboxController.getClass();
                Intrinsics.checkNotNullParameter(recipientName, "recipientName");
                // When Albatross.offlineMode is true, a conversation click does nothing.
                if (!Albatross.offlineMode) {
                    FragmentManager fragmentManager = dmInboxController.context.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "context.supportFragmentManager");
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Must come before replace, since custom animations apply only to operations
                    // added after them.
                    transaction.setCustomAnimations(R.animator.slide_down, R.animator.slide_up);
                    boolean dualPane = dmInboxController.dualPane;
                    // Dual-pane layouts put the conversation in content_container and others in
                    // fragment_container; the same flag goes to newInstance.
                    int containerId = dualPane ? R.id.content_container : R.id.fragment_container;
                    transaction.replace(containerId, DmConvoFragment.Companion.newInstance(recipientId, recipientName, dualPane));
                    // Back-stacked so that Back reverses the replace.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
            return Unit.INSTANCE;
        }

        ConversationItemClickListener(DmInboxController presenter)
{
            super(2);
            this.presenter = presenter;
        }
    }

    public ConversationListAdapter(BaseActivity baseActivity, DmInboxController dmInboxController)
{
        // Messages must be non-null here, and conversationDiffCallback decides row identity for
        // each submitList.
        super(Message.conversationDiffCallback);
        Intrinsics.checkNotNullParameter(dmInboxController, "presenter");
        LayoutInflater from = LayoutInflater.from(baseActivity);
        this.inflater = from;
        this.clickListener = new ConversationItemClickListener(dmInboxController);
    }
}
