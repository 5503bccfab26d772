package app.profile;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.profile.AuthenticationActivity;

import app.misc.DialogClickDispatcher;
import oc.Intrinsics;

/**
 * Kind 0 opens the theme chooser. Any other kind records a tap on the activity.
 */
public final class SettingsClickListener implements View.OnClickListener {
	public final int kind;
	public final AuthenticationActivity activity;

	public SettingsClickListener(AuthenticationActivity authenticationActivity, int i) {
		this.kind = i;
		this.activity = authenticationActivity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		int kind = this.kind;
		AuthenticationActivity activity = this.activity;
		switch (kind) {
			case 0:
				int i = AuthenticationActivity.DEFAULT_FLAGS;
				Intrinsics.e("this$0", activity);
				String[] themes = activity.getResources().getStringArray(R.array.theme_options);
				Intrinsics.d("resources.getStringArray(R.array.theme_options)", themes);
				// The same holder is given to the list click dispatcher and to the OK listener.
				// The pick made in the list is what OK saves.
				oc.v_2 selectionHolder = new oc.v_2();
				selectionHolder.h = dc.f_2.w(themes, activity.getAuthViewModel().getTheme());
				androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(activity);
				builder.b(R.string.option_theme);
				String[] strArr = themes;
				DialogClickDispatcher clickDispatcher = new DialogClickDispatcher(1, selectionHolder);
				AlertController.b_2 params = builder.a;
				params.n = strArr;
				params.p = clickDispatcher;
				int i2 = selectionHolder.h;
				params.u = i2;
				params.t = true;
				// OK saves and applies the chosen theme. Cancel has no listener, so it leaves the
				// theme unchanged.
				builder.setPositiveButton(R.string.action_okay, new DialogChoiceListener(0, activity, themes, selectionHolder)).setNegativeButton(android.R.string.cancel, null).c();
				return;
			default:
				int i3 = AuthenticationActivity.DEFAULT_FLAGS;
				Intrinsics.e("this$0", activity);
				activity.registerTap();
				return;
		}
	}
}
