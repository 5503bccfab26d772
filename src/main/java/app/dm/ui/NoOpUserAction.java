/*
 * A one-argument function that accepts a User and does nothing, shared through instance;
 * ChooseUsersDialog gives it to FollowAdapter as the row action.
 */
package app.dm.ui;

import com.twitter.sdk.android.core.models.User;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoOpUserAction extends Lambda implements Function1 {
    public static final NoOpUserAction instance = new NoOpUserAction();

    public NoOpUserAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Because of the cast and the check, a non-User argument throws ClassCastException and a
        // null argument throws.
        Intrinsics.checkNotNullParameter((User) obj, "it");
        return Unit.INSTANCE;
    }
}
