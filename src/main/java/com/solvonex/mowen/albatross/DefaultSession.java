package com.solvonex.mowen.albatross;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * The built-in session the hidden five-tap login on the sign-in screen uses (user id 123546789).
 * Its token is a placeholder.
 */
public final class DefaultSession {
    public static final TwitterSession session = new TwitterSession(
            new TwitterAuthToken("ACCESS_TOKEN_PLACEHOLDER", "ACCESS_SECRET_PLACEHOLDER"), 123546789L, "albatross");

    private DefaultSession() {
    }
}
