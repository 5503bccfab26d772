/*
 * Turns a long press on one of three holder types into a call of a two-argument callback with the
 * view and the holder's adapter position. Kind 0 expects a sent-message holder, kind 1 a filter
 * holder, and any other kind a Twitter list holder. A holder that does not match its kind throws
 * ClassCastException.
 */
package app.dm.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.dms.MessageListAdapter;
import com.solvonex.mowen.albatross.filter.FilterAdapter;
import com.solvonex.mowen.albatross.twitterlists.TwitterListsAdapter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MessageLongClickListener
        implements View.OnLongClickListener {

    public final int kind;
    public final Function2 listener;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0: {
                Function2 listener = this.listener;
                MessageListAdapter.SentMessageViewHolder this$0 =
                        (MessageListAdapter.SentMessageViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(listener, "$onLongClick");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // The position can be RecyclerView.NO_POSITION (-1) if the holder is unbound; the
                // callback receives it unchanged.
                listener.invoke(v, this$0.getBindingAdapterPosition());
                return true;
            }

            case 1: {
                Function2 listener = this.listener;
                FilterAdapter.FilterViewHolder this$0 = (FilterAdapter.FilterViewHolder) this.holder;
                int n = RecyclerView.NO_POSITION;
                Intrinsics.checkNotNullParameter(listener, "$longClick");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Unlike the other branches, this one skips the non-null check on the pressed
                // view.
                listener.invoke(v, this$0.getBindingAdapterPosition());
                return true;
            }

            default:
                Function2 listener = this.listener;
                TwitterListsAdapter.TwitterListViewHolder this$0 =
                        (TwitterListsAdapter.TwitterListViewHolder) this.holder;
                int v2 = TwitterListsAdapter.TwitterListViewHolder.viewType;
                Intrinsics.checkNotNullParameter(listener, "$longClick");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                listener.invoke(v, this$0.getBindingAdapterPosition());
        }
        // Every branch returns true, so the long press is always consumed.
        return true;
    }

    /**
     * The argument order here is callback, holder, kind, unlike LongClickListener, which takes the
     * kind first.
     */
    public MessageLongClickListener(
            Function2 f,
            RecyclerView.ViewHolder holder,
            int kind) {
        this.kind = kind;
        this.listener = f;
        this.holder = holder;
    }
}
