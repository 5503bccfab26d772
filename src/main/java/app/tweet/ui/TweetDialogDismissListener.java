/*
 * Dismiss handler for RetweetDialog; dismissing the dialog by any route calls cancel(null) on its
 * delayer, giving no cause.
 */
package app.tweet.ui;

import android.content.DialogInterface;

public final class TweetDialogDismissListener implements DialogInterface.OnDismissListener {
    public final RetweetDialog owner;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.delayer.cancel(null);
    }

    public TweetDialogDismissListener(RetweetDialog owner) {
        this.owner = owner;
    }
}
