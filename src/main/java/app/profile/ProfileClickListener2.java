package app.profile;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertController;

import app.analytics.AnalyticsTracker;
import app.binding2.ProfileBinding;
import app.ui2.BaseActivity;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.follow.Relationship;

/**
 * Click handler whose behaviour is chosen by mode: 0 toggles the profile details, any other value
 * runs the follow/unfollow flow.
 */
public final class ProfileClickListener2 implements View.OnClickListener {

    public final ProfilePresenter presenter;

    public ProfileClickListener2(ProfilePresenter profilePresenter, int mode) {
        this.mode = mode;
        this.presenter = profilePresenter;
    }

    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        boolean visible;
        // The down arrow is the default; it switches to the up arrow only when the details are
        // about to be shown.
        int arrowIcon = R.drawable.ic_carrot_down_daynight;
        ProfilePresenter profilePresenter = this.presenter;
        // Mode 0 toggles the profile details section, any other mode handles the follow button
        switch (mode) {
            case 0:
                oc.i_2.e("this$0", profilePresenter);
                ProfileBinding profileBinding = profilePresenter.binding;
                ViewGroup detailsLayout = profileBinding.detailsLayout;
                if (detailsLayout != null) {
                    // The details are the second child of detailsLayout; if there is none, the
                    // click does nothing.
                    View childAt = detailsLayout.getChildAt(1);
                    if (childAt != null) {
                        // 0 and 8 are View.VISIBLE and View.GONE, so hiding removes the details
                        // from layout.
                        if (childAt.getVisibility() == 0) {
                            visible = true;
                        } else {
                            visible = false;
                        }
                        if (!visible) {
                            arrowIcon = R.drawable.ic_carrot_up_daynight;
                            childAt.setVisibility(0);
                        } else {
                            childAt.setVisibility(8);
                        }
                        profileBinding.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pin_daynight, 0, arrowIcon, 0);
                    }
                }
                return;
            default:
                oc.i_2.e("this$0", profilePresenter);
                BaseActivity baseActivity = profilePresenter.activity;
                AnalyticsTracker tracker = baseActivity.getAnalyticsTracker();
                tracker.getClass();
                // The event is logged before the relationship is read, so it is recorded even when
                // the click then does nothing.
                cc.e[] pairs = new cc.e[1];
                pairs[0] = new cc.e<>("profile_following", Boolean.FALSE);
                Bundle bundle = r5.a_2.g(pairs);
                tracker.analytics.a(bundle, "profile_follow");
                Relationship relationship = (Relationship) profilePresenter.viewModel.selectedTab.getValue();
                if (relationship != null) {
                    Relationship.Source source = relationship.getSource();
                    if (source != null) {
                        boolean following = source.getFollowing();
                        // Following starts at once; unfollowing only happens after the dialog is
                        // confirmed.
                        if (!following) {
                            ProfilePresenter.sendFollowRequest(profilePresenter, following);
                            return;
                        }
                        // Ask for confirmation before unfollowing
                        androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(baseActivity);
                        builder.b(R.string.action_unfollow_user);
                        AlertController.b_2 params = builder.a;
                        params.f = params.a.getText(R.string.description_unfollow_user);
                        // following is always true here, so the confirm listener sends the
                        // unfollow request.
                        builder.setPositiveButton(R.string.action_unfollow_user, new FollowConfirmListener(profilePresenter, following)).setNegativeButton(android.R.string.cancel, null).c();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
