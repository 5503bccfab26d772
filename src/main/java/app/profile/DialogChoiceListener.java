/*
 * Handles the positive-button click of two dialogs in one DialogInterface listener, picking the
 * branch from kind. With kind 0 it stores the theme chosen in a single-choice dialog under "theme"
 * and then asks the AuthenticationActivity to apply it; any other kind turns the clicked index
 * into a default-home setting. The three Object fields are cast differently per branch, so
 * constructor arguments must match the kind: kind 0 expects the activity, the choice array and the
 * IntRef holding the selection, as SettingsClickListener builds it.
 */
package app.profile;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.profile.AuthenticationActivity;
import com.solvonex.mowen.albatross.twitterlists.TwitterList;

import java.util.List;

import app.settings2.AppPreferences;
import app.settings2.SettingsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * Selects the branch in onClick: 0 means theme choice, any other value means default home.
	 */
	public final int kind;
	public final Object target;
	public final Object source;
	public final Object payload;

	public DialogChoiceListener(int i, Object obj, Object obj2, Object obj3) {
		this.kind = i;
		this.target = obj;
		this.source = obj2;
		this.payload = obj3;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		int kind = this.kind;
		Object payload = this.payload;
		Object source = this.source;
		Object target = this.target;
		switch (kind) {
			case 0:
				AuthenticationActivity activity = (AuthenticationActivity) target;
				String[] choices = (String[]) source;
				kotlin.jvm.internal.Ref.IntRef selectionHolder = (kotlin.jvm.internal.Ref.IntRef) payload;
				int i2 = AuthenticationActivity.DEFAULT_FLAGS;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intrinsics.checkNotNullParameter(choices, "$choices");
				Intrinsics.checkNotNullParameter(selectionHolder, "$selected");
				AppPreferences preferences = activity.getAuthViewModel();
				// The index is read from the holder when OK is pressed, so a change to
				// selectionHolder.element after the dialog opened is picked up; an element of -1,
				// which indexOf yields when the saved theme is not among the options, makes this
				// access throw ArrayIndexOutOfBoundsException.
				String str = choices[selectionHolder.element];
				Intrinsics.checkNotNullExpressionValue(str, "choices[selected]");
				preferences.getClass();
				SharedPreferences prefs = preferences.getPreferences();
				Intrinsics.checkNotNullExpressionValue(prefs, "preferences");
				SharedPreferences.Editor editor = prefs.edit();
				Intrinsics.checkNotNullExpressionValue(editor, "editor");
				editor.putString("theme", str);
				// apply() updates the in-memory preferences at once and writes to disk in the
				// background, so applyTheme on the next line can already read the new value from
				// the same preferences.
				editor.apply();
				activity.applyTheme();
				return;
			default:
				Preference preference = (Preference) target;
				SettingsFragment fragment = (SettingsFragment) source;
				List<TwitterList> lists = (List) payload;
				// Index 0 is the timeline entry placed before the lists, so list entries are
				// shifted by one: with i = 3 the summary is lists.get(2).getName().
				preference.setSummary(i == 0 ? fragment.getString(R.string.title_timeline) : lists.get(i - 1).getName());
				androidx.preference.PreferenceManager manager = preference.getPreferenceManager();
				// Without a preference manager or shared preferences the summary still changes but
				// nothing is saved.
				if (manager != null) {
					SharedPreferences prefs2 = manager.getSharedPreferences();
					if (prefs2 != null) {
						SharedPreferences.Editor editor2 = prefs2.edit();
						kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editor2, "editor");
						editor2.putString("defaultHome", i == 0 ? fragment.getString(R.string.title_timeline) : lists.get(i - 1).getName());
						// The id -1 marks the timeline choice; a list choice stores that list's
						// own id next to its name.
						editor2.putLong("defaultHomeId", i == 0 ? -1L : lists.get(i - 1).getId());
						editor2.apply();
					}
				}
				return;
		}
	}
}
