/*
 * One long-click listener class serves two kinds of target, chosen by type: 0 means a
 * LongPressHandler whose onLongPress is called, and any other value means a ReplyTweetViewHolder
 * that receives a LONG_PRESS action.
 */
package app.timeline;

import android.view.View;

import app.tweet.ui.ReplyTweetViewHolder;
import app.tweet.ui.TweetAction;

public final class LongClickListener implements View.OnLongClickListener {
    // Selects which target type the listener was created for.
    public final int type;
    public final Object target;

    @Override
    public final boolean onLongClick(View view) {
        int type = this.type;
        boolean handled = true;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    // The target must match the type, or this cast throws ClassCastException.
                    LongPressHandler handler = (LongPressHandler) target;
                    handler.onLongPress();
                    return true;
                }
            default:
                {
                    ReplyTweetViewHolder holder = (ReplyTweetViewHolder) target;
                    // Without a view nothing is sent to onAction, and false reports the long click
                    // as not consumed.
                    if (view == null) {
                        handled = false;
                    } else {
                        TweetAction action = TweetAction.LONG_PRESS;
                        // positionOrNull may give null, which is passed on to onAction unchanged.
                        Integer position = holder.positionOrNull();
                        holder.onAction.invoke(view, action, position);
                    }
                    return handled;
                }
        }
    }

    public LongClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
