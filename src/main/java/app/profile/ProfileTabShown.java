package app.profile;

import com.solvonex.mowen.albatross.profile.ProfileFragment;

/**
 * Runs once a profile tab's list (tweets, likes or media) is in its adapter: the list shows from its top.
 */
public final class ProfileTabShown implements Runnable {
    public final ProfileFragment fragment;

    public ProfileTabShown(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getView() != null) {
            fragment.getBinding2().mediaList.scrollToPosition(0);
        }
    }
}
