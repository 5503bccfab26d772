/*
 * Long-click handler for QuoteTweetViewHolder that reports LONG_PRESS and the row's adapter
 * position to the holder's onAction callback.
 */
package app.tweet.ui;

import android.view.View;

public final class TweetLongClickListener implements View.OnLongClickListener {
    public final QuoteTweetViewHolder outer;

    @Override
    public final boolean onLongClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outer, "this$0");
        boolean handled;
        // A null view leaves the press unconsumed by returning false.
        if (view == null) {
            handled = false;
        } else {
            TweetAction action = TweetAction.LONG_PRESS;
            Integer position = outer.getBindingAdapterPosition();
            // A row that is being rebound or removed has no position; the press is still consumed.
            if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return true;
            outer.onAction.invoke(view, action, position);
            // Returning true consumes the long press, so no click fires when the finger lifts.
            handled = true;
        }
        return handled;
    }

    public TweetLongClickListener(QuoteTweetViewHolder outer) {
        this.outer = outer;
    }
}
