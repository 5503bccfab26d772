/*
 * Passes a long press on a tweet row to the owning holder's listener as TweetAction.LONG_PRESS,
 * along with the holder's current adapter position.
 */
package app.tweet.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 Handles all of the action related to long clicking on a tweet
 */
public final class TweetLongClickListener2 implements View.OnLongClickListener {
    public final TweetViewHolder owner;

    public TweetLongClickListener2(TweetViewHolder theOwner) {
        owner = theOwner;
    }
    @Override
    public boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (view == null) {
            return false;
        }
        // Returning true consumes the long press so that no click follows, and the position may be
        // NO_POSITION (-1) if the holder is unbound.
        owner.listener.onAction(view, TweetAction.LONG_PRESS, owner.getBindingAdapterPosition());
        return true;
    }

}
