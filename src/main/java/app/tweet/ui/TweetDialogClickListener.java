/*
 * Button handler for RetweetDialog whose target is fixed at construction. A which of 0 quotes the
 * dialog tweet's quoteId, and any other value quotes its own id; the button argument from the
 * dialog is not read.
 */
package app.tweet.ui;

import android.content.DialogInterface;

public final class TweetDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final RetweetDialog owner;

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (which) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.quoteTweetWithId(owner.tweet.quoteId);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.quoteTweetWithId(owner.tweet.id);
        }
    }

    public TweetDialogClickListener(RetweetDialog owner, int which) {
        this.which = which;
        this.owner = owner;
    }
}
