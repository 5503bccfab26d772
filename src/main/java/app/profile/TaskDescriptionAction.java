/*
 * Callback run with a Boolean that it does not use. Each call reads the profile fragment's lazy
 * presenter and then gives the profile activity a task description whose label is a single space,
 * so its entry in the recents screen carries a blank title. It returns Unit, as Kotlin's Function1
 * expects.
 */
package app.profile;

import android.app.Activity;
import android.app.ActivityManager;

import com.solvonex.mowen.albatross.profile.ProfileActivity;
import com.solvonex.mowen.albatross.profile.ProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TaskDescriptionAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
	public final ProfileActivity activity;
	public final ProfileFragment fragment;

	public TaskDescriptionAction(ProfileActivity profileActivity, ProfileFragment profileFragment) {
		super(1);
		this.activity = profileActivity;
		this.fragment = profileFragment;
	}

	@Override // nc.Function1
	public final Unit invoke(Boolean obj) {
		((Boolean) obj).booleanValue();
		int i = ProfileActivity.UNSET_VALUE;
		Activity current = this.activity;
		current.getClass();
		// Reading the lazy value makes sure the presenter is created.
		ProfilePresenter presenter = (ProfilePresenter) this.fragment.lazyBinder.getValue();
		current.setTaskDescription(new ActivityManager.TaskDescription(" "));
		return Unit.INSTANCE;
	}
}
