/*
 * Handles the OK click of the profile edit dialogs: kind 0 starts UpdateUrlCoroutine and any other
 * kind starts UpdateNameCoroutine, each built from the activity and the EditText holding the typed
 * value. The coroutine is handed to BuildersKt.f with the activity as scope together with m0_2.a,
 * so the click handler itself returns without waiting for the update.
 */
package app.profile;

import android.content.DialogInterface;
import android.widget.EditText;

import com.solvonex.mowen.albatross.profile.EditProfileActivity;
import com.solvonex.mowen.albatross.profile.UpdateNameCoroutine;
import com.solvonex.mowen.albatross.profile.UpdateUrlCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.m0_2;

import oc.Intrinsics;

public final class EditDialogListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final EditProfileActivity activity;
	public final EditText editText;

	public EditDialogListener(EditProfileActivity editProfileActivity, EditText editText, int i) {
		this.kind = i;
		this.activity = editProfileActivity;
		this.editText = editText;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		int kind = this.kind;
		EditText editText = this.editText;
		EditProfileActivity editProfileActivity = this.activity;
		switch (kind) {
			case 0:
				int i2 = EditProfileActivity.UNSET_VALUE;
				Intrinsics.e("this$0", editProfileActivity);
				Intrinsics.e("$edit", editText);
				// The coroutine receives the EditText itself rather than a copy of its text.
				BuildersKt.f(editProfileActivity, m0_2.a, 0, new UpdateUrlCoroutine(editProfileActivity, editText, null), 2);
				return;
			default:
				int i3 = EditProfileActivity.UNSET_VALUE;
				Intrinsics.e("this$0", editProfileActivity);
				Intrinsics.e("$edit", editText);
				BuildersKt.f(editProfileActivity, m0_2.a, 0, new UpdateNameCoroutine(editProfileActivity, editText, null), 2);
				return;
		}
	}
}
