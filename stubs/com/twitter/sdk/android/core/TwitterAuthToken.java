// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterAuthToken (twitter-core, not served here):
// an OAuth 1.0a user token and its secret.
package com.twitter.sdk.android.core;

import com.google.gson.annotations.SerializedName;

/**
 * An OAuth token pair that Gson reads and writes as token and secret; two tokens are equal when
 * both strings match.
 */
public class TwitterAuthToken {
    @SerializedName("token")
    public final String token;

    @SerializedName("secret")
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TwitterAuthToken)) return false;
        TwitterAuthToken other = (TwitterAuthToken) o;
        return java.util.Objects.equals(token, other.token) && java.util.Objects.equals(secret, other.secret);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(token, secret);
    }

    @Override
    public String toString() {
        return "token=" + token + ",secret=" + secret;
    }
}
