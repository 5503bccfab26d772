package app.listeners;

import android.view.View;

import app.tweet.ui.ReplyTweetViewHolder;
import app.tweet.ui.TweetAction;

/**
 * One click listener class for several targets; kind selects the target's type. Kind 22: a reply
 * row (ReplyTweetViewHolder) reports a tap on any of its views with the row's position. Kind 6
 * belongs to the tweet screen (ViewTweetActivity) and joins with it.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 6) {
            // The tweet screen's thread button: the author's thread in order, from the shown tweet.
            com.solvonex.mowen.albatross.discussion.ViewTweetActivity activity = (com.solvonex.mowen.albatross.discussion.ViewTweetActivity) target;
            activity.startActivity(new android.content.Intent(activity, com.solvonex.mowen.albatross.thread.OrderedThreadActivity.class)
                    .putExtra("ID", activity.getViewModel().getLastLoadedId()));
            return;
        }
        if (kind == 22) {
            ReplyTweetViewHolder holder = (ReplyTweetViewHolder) target;
            Integer position = holder.positionOrNull();
            if (view != null && position != null) {
                holder.onAction.invoke(view, TweetAction.TAP, position);
            }
        }
    }
}
