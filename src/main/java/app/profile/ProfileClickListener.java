/*
 * Handles two clicks on a profile screen, chosen by kind. Kind 0 closes the profile activity with
 * result -1 (RESULT_OK) and runs its exit transition; any other kind logs a
 * "profile_open_followers" event and swaps a FollowFragment into fragment_container, passing the
 * profile user's id and tab 1. The second branch requires the presenter's view model to already
 * hold a user, since that value is checked non-null before its id is read.
 */
package app.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;

import app.analytics.AnalyticsTracker;
import app.ui2.BaseActivity;
import kotlin.Pair;
import kotlin.Unit;
import follow.FollowFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

public final class ProfileClickListener implements View.OnClickListener {
	public final int kind;
	public final ProfilePresenter owner;

	public ProfileClickListener(ProfilePresenter profilePresenter, int i) {
		this.kind = i;
		this.owner = profilePresenter;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		int kind = this.kind;
		ProfilePresenter owner = this.owner;
		switch (kind) {
			case 0:
				Intrinsics.checkNotNullParameter(owner, "this$0");
				Activity activity = owner.context;
				// The result is set before finishing so the calling activity receives it.
				activity.setResult(-1);
				activity.finishAfterTransition();
				return;
			default:
				Intrinsics.checkNotNullParameter(owner, "this$0");
				BaseActivity activity2 = owner.context;
				AnalyticsTracker value = activity2.getAnalytics();
				value.getClass();
				Bundle bundle = Bundle.EMPTY;
				value.firebase.logEvent("profile_open_followers", bundle);
				androidx.fragment.app.FragmentManager supportFragmentManager = activity2.getSupportFragmentManager();
				Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "context.supportFragmentManager");
				androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
				androidx.fragment.app.Fragment followFragment = new FollowFragment();
				Pair[] pairArr = new Pair[2];
				Object value2 = owner.viewModel.user.getValue();
				// Throws NullPointerException if the user has not been loaded yet, so this click
				// must only be reachable once the profile data has arrived.
				Intrinsics.checkNotNull(value2);
				Long userId = ((User) value2).id;
				pairArr[0] = new Pair<>("USER_ID", userId);
				Integer tab = 1;
				pairArr[1] = new Pair<>("TAB", tab);
				followFragment.setArguments(BundleKt.bundleOf(pairArr));
				Unit unit = Unit.INSTANCE;
				transaction.replace(R.id.fragment_container, followFragment);
				// Adding to the back stack lets Back return to the profile instead of leaving the
				// activity.
				transaction.addToBackStack(null);
				transaction.commit();
				return;
		}
	}
}
