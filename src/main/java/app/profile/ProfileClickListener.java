package app.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.solvonex.mowen.albatross.R;
import com.twitter.sdk.android.core.models.User;

import app.analytics.AnalyticsTracker;
import app.ui2.BaseActivity;
import cc.Pair;
import cc.Unit;
import follow.FollowFragment;
import oc.Intrinsics;
import r5.BundleUtils;

/**
 * Kind 0 closes the profile. Any other kind opens the followers screen.
 */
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
				Intrinsics.e("this$0", owner);
				Activity activity = owner.context;
				// -1 is Activity.RESULT_OK.
				activity.setResult(-1);
				activity.finishAfterTransition();
				return;
			default:
				Intrinsics.e("this$0", owner);
				BaseActivity activity2 = owner.context;
				AnalyticsTracker value = activity2.getAnalytics();
				value.getClass();
				Bundle bundle = Bundle.EMPTY;
				value.firebase.a(bundle, "profile_open_followers");
				androidx.fragment.app.i0_2 supportFragmentManager = activity2.B();
				Intrinsics.d("context.supportFragmentManager", supportFragmentManager);
				androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
				androidx.fragment.app.p followFragment = new FollowFragment();
				Pair[] pairArr = new Pair[2];
				Object value2 = owner.viewModel.user.getValue();
				// Assumes the profile user has loaded before the click.
				Intrinsics.b(value2);
				Long userId = ((User) value2).id;
				pairArr[0] = new Pair<>("USER_ID", userId);
				Integer tab = 1;
				pairArr[1] = new Pair<>("TAB", tab);
				followFragment.V(BundleUtils.bundleOf(pairArr));
				Unit unit = Unit.a;
				// Replaces whatever is in fragment_container with the follow screen.
				transaction.e(R.id.fragment_container, followFragment);
				transaction.c();
				transaction.h();
				return;
		}
	}
}
