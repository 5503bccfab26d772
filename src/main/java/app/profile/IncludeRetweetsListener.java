/*
 * Saves the state of a checkable button as the "includeRetweet" boolean in the
 * AuthenticationActivity's preferences each time it changes. The value is written with apply(), so
 * the in-memory preferences change at once and the disk write happens in the background; this
 * listener notifies nothing else.
 */
package app.profile;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.solvonex.mowen.albatross.profile.AuthenticationActivity;

import app.settings2.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class IncludeRetweetsListener implements CompoundButton.OnCheckedChangeListener {
	public final AuthenticationActivity activity;

	public IncludeRetweetsListener(AuthenticationActivity authenticationActivity) {
		this.activity = authenticationActivity;
	}

	@Override // android.widget.CompoundButton.OnCheckedChangeListener
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		int i = AuthenticationActivity.DEFAULT_FLAGS;
		AuthenticationActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		AppPreferences preferences = activity.getAuthViewModel();
		SharedPreferences prefs = preferences.getPreferences();
		Intrinsics.checkNotNullExpressionValue(prefs, "preferences");
		SharedPreferences.Editor editor = prefs.edit();
		Intrinsics.checkNotNullExpressionValue(editor, "editor");
		editor.putBoolean("includeRetweet", z);
		editor.apply();
	}
}
