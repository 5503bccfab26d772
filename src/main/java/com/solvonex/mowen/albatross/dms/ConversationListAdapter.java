package com.solvonex.mowen.albatross.dms;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.i0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

import com.solvonex.mowen.albatross.Albatross;
import com.solvonex.mowen.albatross.R;

import app.ui2.BaseActivity;

import binding.ConversationBinding;

import messaging.ConversationViewHolder;
import app.dm.ui.DmProfileClick;

import nc.p;

/**
 * Inbox list of conversations; rows are compared with Message.conversationDiffCallback.
 */
public final class ConversationListAdapter extends t_2<Message, RecyclerView.a0_2>
{
    public final LayoutInflater inflater;
    public final ConversationItemClickListener clickListener;

    @Override
    public final void f(RecyclerView.a0_2 holder, int position)
{
        ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
        Object item = j(position);
        oc.i_2.d("getItem(position)", item);
        Message message = (Message) item;
        ConversationBinding conversationBinding = conversationViewHolder.binding;
        conversationBinding.setMessage(message);
        conversationBinding.f();
    }

    @Override
    public final RecyclerView.a0_2 g(RecyclerView recyclerView, int viewType)
{
        oc.i_2.e("parent", recyclerView);
        ConversationBinding conversationBinding = (ConversationBinding) ViewDataBinding.h(this.inflater, R.layout.view_holder_conversation, recyclerView, false, null);
        oc.i_2.d("inflate(layoutInflater, parent, false)", conversationBinding);
        return new ConversationViewHolder(conversationBinding, this.clickListener);
    }

    // A click on the profile view opens the profile, any other click opens the conversation.
    final class ConversationItemClickListener extends oc.j_2 implements p
    {
        private final DmInboxController presenter;

        @Override
        public final Object C(Object obj, Object obj2)
{
            Integer num;
            DmInboxController dmInboxController;
            t_2 adapter;
            View view = (View) obj;
            int intValue = ((Number) obj2).intValue();
            // A null view is treated as a click on the conversation rather than on the profile.
            if (view != null) {
                num = Integer.valueOf(view.getId());
            } else {
                num = null;
            }
            dmInboxController = this.presenter;
            adapter = ConversationListAdapter.this;
            if (num != null && num.intValue() == R.id.profile) {
                // The item is looked up at click time, so it is whatever sits at that position in
                // the current list.
                long recipientId = ((Message) adapter.j(intValue)).recipientId;
                dmInboxController.getClass();
                oc.i_2.e("view", view);
                // The profile is opened in a coroutine on the controller's scope.
                kotlinx.coroutines.g_2.f(dmInboxController, kotlinx.coroutines.internal.k_2.a, 0, new DmProfileClick(recipientId, dmInboxController, view, null), 2);
            } else {
                Message message = (Message) adapter.j(intValue);
                long recipientId = message.recipientId;
                String recipientName = message.recipientName;
                dmInboxController.getClass();
                oc.i_2.e("recipientName", recipientName);
                // In offline mode a conversation click does nothing.
                if (!Albatross.offlineMode) {
                    i0_2 fragmentManager = dmInboxController.context.B();
                    oc.i_2.d("context.supportFragmentManager", fragmentManager);
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.f(R.animator.slide_down, R.animator.slide_up);
                    boolean dualPane = dmInboxController.dualPane;
                    // In dual pane the conversation opens in the side container, otherwise in the
                    // main one; the fragment is also told which.
                    int containerId = dualPane ? R.id.content_container : R.id.fragment_container;
                    transaction.e(containerId, ConversationFragment.Companion.newInstance(recipientId, recipientName, dualPane));
                    transaction.c();
                    transaction.h();
                }
            }
            return cc.k_2.a;
        }

        ConversationItemClickListener(DmInboxController presenter)
{
            super(2);
            this.presenter = presenter;
        }
    }

    public ConversationListAdapter(BaseActivity baseActivity, DmInboxController dmInboxController)
{
        super(Message.conversationDiffCallback);
        oc.i_2.e("presenter", dmInboxController);
        LayoutInflater from = LayoutInflater.from(baseActivity);
        this.inflater = from;
        this.clickListener = new ConversationItemClickListener(dmInboxController);
    }
}
