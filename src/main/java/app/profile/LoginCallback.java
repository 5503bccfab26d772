/*
 * Receives the result of a Twitter login and passes it to the AuthenticationActivity. A failure
 * only logs a "login_failed" analytics event with no parameters, while a success takes the token
 * string from the session's auth token and hands it to completeLogin. A null result or a result
 * without a session is ignored, so neither completeLogin runs nor a failure event is logged.
 */
package app.profile;

import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import com.solvonex.mowen.albatross.profile.AuthenticationActivity;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback extends Callback<TwitterSession> {
	public final AuthenticationActivity activity;

	public LoginCallback(AuthenticationActivity authenticationActivity) {
		this.activity = authenticationActivity;
	}

	@Override // com.twitter.sdk.android.core.Callback
	public final void failure(TwitterException twitterException) {
		int i = AuthenticationActivity.DEFAULT_FLAGS;
		AuthenticationActivity authenticationActivity = this.activity;
		// The tracker comes from the activity's lazy delegate, so the first failure may be what
		// creates it.
		AnalyticsTracker value = (AnalyticsTracker) authenticationActivity.analytics$delegate.getValue();
		value.getClass();
		Bundle bundle = Bundle.EMPTY;
		value.firebase.logEvent("login_failed", bundle);
	}

	@Override // com.twitter.sdk.android.core.Callback
	public final void success(Result<TwitterSession> result) {
		TwitterSession twitterSession;
		if (result != null && (twitterSession = result.data) != null) {
			TwitterAuthToken authToken = (TwitterAuthToken) twitterSession.getAuthToken();
			String str = authToken.token;
			Intrinsics.checkNotNullExpressionValue(str, "session.authToken.token");
			int i = AuthenticationActivity.DEFAULT_FLAGS;
			this.activity.completeLogin(str);
		}
	}
}
