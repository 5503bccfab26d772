/*
 * Coroutine body that shows an updated User on the edit-profile screen and makes it the client's
 * current user. b creates a fresh instance for the same activity and user, C creates one and runs
 * it with Unit, and s does the work in one step with no suspension point: it first passes its
 * input to d0_2.E, then binds the user into the activity's layout and stores it in
 * LinkUtils.client.currentUser.
 */
package app.profile;

import app.binding2.UserItemBinding;
import app.misc.LinkUtils;
import com.solvonex.mowen.albatross.client.AlbatrossClient;
import com.solvonex.mowen.albatross.profile.EditProfileActivity;
import com.twitter.sdk.android.core.models.User;

import kotlinx.coroutines.d0_2;

import cc.Unit;
import gc.Continuation;
import ic.DebugMetadata;
import ic.SuspendLambda;
import nc.Function2;
import oc.Intrinsics;

@DebugMetadata(c = "com.solvonex.mowen.albatross.profile.EditProfileActivity$update$1", f = "EditProfileActivity.kt", l = {}, m = "invokeSuspend")
public final class UpdateUserJob extends SuspendLambda implements Function2 {
	public final EditProfileActivity activity;
	public final User user;

	public UpdateUserJob(EditProfileActivity editProfileActivity, User $user, Continuation<? super UpdateUserJob> continuation) {
		super(2, (Continuation) continuation);
		this.activity = editProfileActivity;

		this.user = $user;
	}

	@Override
	public final Continuation<Unit> b(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new UpdateUserJob(this.activity, this.user, (Continuation) continuation);
	}

	@Override
	public final Object C(Object obj, Object obj2) {
		return ((UpdateUserJob) (Object) b(obj, (Continuation) obj2)).s(Unit.a);
	}

	@Override
	public final Object s(Object obj) {
		d0_2.E(obj);
		UserItemBinding binding = this.activity.getBinding();
		User user = this.user;
		binding.setUser(user);
		AlbatrossClient client = LinkUtils.client;
		client.getClass();
		Intrinsics.e("user", user);
		// The binding is set before the shared client, so after this both refer to the same User
		// object.
		client.currentUser = user;
		return Unit.a;
	}
}
