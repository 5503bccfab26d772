/*
 * One-argument callback that checks the received Tweet is not null, then invalidates the stored
 * view so it redraws, and returns Unit.
 */
package app.tweet.ui;

import android.view.View;

import com.solvonex.mowen.albatross.tweet.Tweet;

public final class TweetInvalidateLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final View view;

    @Override
    public final Object invoke(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Tweet) value, "it");
        view.invalidate();
        return kotlin.Unit.INSTANCE;
    }


    public TweetInvalidateLambda(View view) {
        // Arity 1 is passed to Lambda, matching Function1.
        super(1);
        this.view = view;
    }
}
