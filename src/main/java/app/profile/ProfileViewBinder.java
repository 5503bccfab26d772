package app.profile;

import android.content.Intent;
import android.os.Bundle;

import app.binding2.ProfileBinding;
import app.ui2.BaseActivity;
import follow.FollowFragment;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.profile.EditProfileActivity;
import com.solvonex.mowen.albatross.profile.ProfileViewModel;

/**
 * The profile screen's presenter as the fragment builds it: ProfilePresenter's wiring plus the
 * header's taps (own avatar edits the profile, the counts open following and followers, the FAB
 * follows or unfollows).
 */
public class ProfileViewBinder extends ProfilePresenter {
    public ProfileViewBinder(BaseActivity activity, ProfileBinding binding, ProfileViewModel viewModel) {
        super(activity, binding, viewModel);
        binding.fab.setOnClickListener(new ProfileClickListener2(this, 1));
    }

    public final void onEditProfile() {
        if (viewModel.isCurrentUserProfile()) {
            activity.startActivity(new Intent(activity, EditProfileActivity.class));
        }
    }

    public final void onFollowingClicked() {
        FollowFragment followFragment = new FollowFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("USER_ID", viewModel.currentUser.getValue().id);
        arguments.putInt("TAB", 0);
        followFragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, followFragment)
                .addToBackStack(null).commit();
    }

    public final void onFollowersClicked() {
        new ProfileClickListener(this, 1).onClick(binding.followersText);
    }
}
