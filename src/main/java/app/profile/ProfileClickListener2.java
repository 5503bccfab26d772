/*
 * Handles two kinds of profile clicks, chosen by the mode passed in. In mode 0, which
 * ProfilePresenter attaches to the location text, it shows or hides the second child of the
 * details layout and swaps the arrow icon. Any other mode logs a follow analytics event, then
 * either follows at once or asks for confirmation before unfollowing. Both paths read state from
 * the presenter's binding and view model, and the unfollow dialog hands off to
 * FollowConfirmListener.
 */
package app.profile;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsTracker;
import app.binding2.ProfileBinding;
import app.ui2.BaseActivity;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.follow.Relationship;

public final class ProfileClickListener2 implements View.OnClickListener {

    public final ProfilePresenter presenter;

    public ProfileClickListener2(ProfilePresenter profilePresenter, int mode) {
        this.mode = mode;
        this.presenter = profilePresenter;
    }

    /**
     * Selects the branch in onClick; only 0 is special, so every other value runs the follow path.
     */
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        boolean visible;
        // The down arrow is the default and is kept when the section ends up hidden; it is
        // replaced by the up arrow only when the section is being shown.
        int arrowIcon = R.drawable.ic_carrot_down_daynight;
        ProfilePresenter profilePresenter = this.presenter;
        // Mode 0 toggles the profile details section, any other mode handles the follow button
        switch (mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profilePresenter, "this$0");
                ProfileBinding profileBinding = profilePresenter.binding;
                ViewGroup detailsLayout = profileBinding.detailsLayout;
                if (detailsLayout != null) {
                    // Index 1 is the part that collapses; a missing layout or child makes the
                    // click do nothing.
                    View childAt = detailsLayout.getChildAt(1);
                    if (childAt != null) {
                        if (childAt.getVisibility() == 0) {
                            visible = true;
                        } else {
                            visible = false;
                        }
                        // Example: a child that is GONE (8) or INVISIBLE (4) counts as not
                        // visible, so it becomes VISIBLE (0) and the arrow points up; a VISIBLE
                        // child becomes GONE.
                        if (!visible) {
                            arrowIcon = R.drawable.ic_carrot_up_daynight;
                            childAt.setVisibility(0);
                        } else {
                            childAt.setVisibility(8);
                        }
                        // Keeps the pin icon at the start and redraws the end icon to match the
                        // new state.
                        profileBinding.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pin_daynight, 0, arrowIcon, 0);
                    }
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profilePresenter, "this$0");
                BaseActivity baseActivity = profilePresenter.activity;
                AnalyticsTracker tracker = baseActivity.getAnalyticsTracker();
                tracker.getClass();
                kotlin.Pair[] pairs = new kotlin.Pair[1];
                pairs[0] = new kotlin.Pair<>("profile_following", Boolean.FALSE);
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairs);
                tracker.firebase.logEvent("profile_follow", bundle);
                // Past the analytics event nothing happens when the selected tab has no
                // Relationship or the Relationship has no source.
                Relationship relationship = (Relationship) profilePresenter.viewModel.selectedTab.getValue();
                if (relationship != null) {
                    Relationship.Source source = relationship.getSource();
                    if (source != null) {
                        boolean following = source.getFollowing();
                        // When not following, the request goes out with no dialog and with
                        // following false, so the presenter flips the button to the following
                        // state.
                        if (!following) {
                            ProfilePresenter.sendFollowRequest(profilePresenter, following);
                            return;
                        }
                        // Ask for confirmation before unfollowing
                        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                        builder.setTitle(R.string.action_unfollow_user);
                        AlertDialog.Builder params = builder;
                        params.setMessage(baseActivity.getText(R.string.description_unfollow_user));
                        // Cancel has no listener, so dismissing leaves all state unchanged; the
                        // positive button passes true on to sendFollowRequest.
                        builder.setPositiveButton(R.string.action_unfollow_user, new FollowConfirmListener(profilePresenter, following)).setNegativeButton(android.R.string.cancel, null).show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
