package com.solvonex.mowen.albatross.dms;

import android.view.View;

import nc.p;

// Passes the clicked conversation of the share list on to the selection handler.
public final class ConversationItemClickHandler extends oc.j_2
    implements p
{
    public final nc.l_2<Message, cc.k_2> onItemClick;
    public final DirectMessageShareActivity.ConversationAdapter adapter;

    public ConversationItemClickHandler(DirectMessageShareActivity.DirectMessageShareDialog.ConversationSelectHandler selectHandler, DirectMessageShareActivity.ConversationAdapter conversationAdapter) {
        super(2);
        this.onItemClick = selectHandler;
        this.adapter = conversationAdapter;
    }

    @Override
    public final Object C(Object obj, Object obj2)
    {
        View view = (View) obj;
        int intValue = ((Number) obj2).intValue();
        // The item is fetched by the position given at click time, so it reflects the adapter's
        // current list.
        Message message = this.adapter.j(intValue);
        oc.i_2.d("getItem(position)", message);
        this.onItemClick.e(message);
        return cc.k_2.a;
    }
}
