/*
 * Runs when the positive button of the unfollow confirmation dialog is tapped. It passes the
 * stored following flag to ProfilePresenter.sendFollowRequest, which launches the toggle in the
 * view model and immediately flips the follow button.
 */
package app.profile;

import android.content.DialogInterface;

public final class FollowConfirmListener implements DialogInterface.OnClickListener {
    public final ProfilePresenter presenter;
    public final boolean following;

    public FollowConfirmListener(ProfilePresenter profilePresenter, boolean following) {
        this.following = following;
        this.presenter = profilePresenter;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProfilePresenter profilePresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profilePresenter, "this$0");
        ProfilePresenter.sendFollowRequest(profilePresenter, this.following);
    }
}
