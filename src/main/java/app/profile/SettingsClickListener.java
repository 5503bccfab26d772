/*
 * Handles two clicks on the AuthenticationActivity screen, chosen by kind. Kind 0 opens a
 * single-choice theme dialog preselected on the current theme, sharing one IntRef between the
 * radio-item listener and the OK listener so the confirmed choice can be read when OK is pressed;
 * any other kind forwards the tap to registerTap.
 */
package app.profile;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.profile.AuthenticationActivity;

import app.misc.DialogClickDispatcher;
import kotlin.jvm.internal.Intrinsics;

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
				Intrinsics.checkNotNullParameter(activity, "this$0");
				String[] themes = activity.getResources().getStringArray(R.array.theme_options);
				Intrinsics.checkNotNullExpressionValue(themes, "resources.getStringArray(R.array.theme_options)");
				kotlin.jvm.internal.Ref.IntRef selectionHolder = new kotlin.jvm.internal.Ref.IntRef();
				// indexOf returns -1 when the saved theme is not among the options, and the dialog
				// then opens with no item checked.
				selectionHolder.element = kotlin.collections.ArraysKt.indexOf(themes, activity.getAuthViewModel().getTheme());
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.option_theme);
				String[] strArr = themes;
				DialogClickDispatcher clickDispatcher = new DialogClickDispatcher(1, selectionHolder);
				int i2 = selectionHolder.element;
				builder.setSingleChoiceItems(strArr, i2, clickDispatcher);
				// Nothing is saved until OK; Cancel has no listener, so it only closes the dialog
				// and leaves the stored theme as it was.
				builder.setPositiveButton(R.string.action_okay, new DialogChoiceListener(0, activity, themes, selectionHolder)).setNegativeButton(android.R.string.cancel, null).show();
				return;
			default:
				int i3 = AuthenticationActivity.DEFAULT_FLAGS;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				activity.registerTap();
				return;
		}
	}
}
