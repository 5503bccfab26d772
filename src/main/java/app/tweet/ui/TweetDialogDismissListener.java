package app.tweet.ui;

import android.content.DialogInterface;

public final class TweetDialogDismissListener implements DialogInterface.OnDismissListener {
    public final RetweetDialog owner;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        oc.Intrinsics.e("this$0", owner);
        // Runs on every dismissal, whichever way the dialog was closed.
        owner.delayer.e(null);
    }

    public TweetDialogDismissListener(RetweetDialog owner) {
        this.owner = owner;
    }
}
