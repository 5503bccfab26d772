/*
 * Puts off the Layouts.createServices call until invoke runs. Each call passes the held activity
 * and builds again, since nothing here keeps the result.
 */
package app.dm.ui;

import com.twitter.sdk.android.core.TwitterSession;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.BaseActivity;

import com.solvonex.mowen.albatross.Layouts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TwitterSessionProvider
        extends Lambda
        implements Function0 {

    public final AppCompatActivity activity;

    @Override
    public final Object invoke() {
        TwitterSession session = Layouts.session;

        return Layouts.createServices(activity);
    }

    public TwitterSessionProvider(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
