package app.dm.ui;

import com.twitter.sdk.android.core.models.User;

import functions.Function1;

import internal.Intrinsics;
import internal.Lambda;

import lang.Unit;

/**
 * Shared stateless action that accepts a User and does nothing. Taps handed to it have no effect.
 */
public final class NoOpUserAction extends Lambda implements Function1 {
    public static final NoOpUserAction instance = new NoOpUserAction();

    public NoOpUserAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.e("it", (User) obj);
        return Unit.a;
    }
}
