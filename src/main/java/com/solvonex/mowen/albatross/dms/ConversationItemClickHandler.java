/*
 * Turns a row click in the share dialog's conversation list into a conversation choice. invoke
 * receives a view and a position, looks the position up in the adapter's current list and hands
 * the Message found there to onItemClick.
 */
package com.solvonex.mowen.albatross.dms;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Passes the clicked conversation of the share list on to the selection handler.
public final class ConversationItemClickHandler extends Lambda
    implements Function2
{
    public final Function1<Message, Unit> onItemClick;
    /**
     * Read at click time, so a list swapped in by submitList after the holder was made is the one
     * indexed.
     */
    public final DirectMessageShareActivity.ConversationAdapter adapter;

    public ConversationItemClickHandler(DirectMessageShareActivity.DirectMessageShareDialog.ConversationSelectHandler selectHandler, DirectMessageShareActivity.ConversationAdapter conversationAdapter) {
        super(2);
        this.onItemClick = selectHandler;
        this.adapter = conversationAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        View view = (View) obj;
        // The view is not used. A position outside the current list makes get throw
        // IndexOutOfBoundsException.
        int intValue = ((Number) obj2).intValue();
        Message message = this.adapter.getCurrentList().get(intValue);
        Intrinsics.checkNotNullExpressionValue(message, "getItem(position)");
        this.onItemClick.invoke(message);
        return Unit.INSTANCE;
    }
}
