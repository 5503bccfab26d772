// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Session (twitter-core, not served here):
// an auth token bound to an account id.
package com.twitter.sdk.android.core;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a token and an id; two sessions are equal only with the same class, id and token.
 */
public class Session<T> {
    @SerializedName("auth_token")
    private final T authToken;

    @SerializedName("id")
    private final long id;

    public Session(T authToken, long id) {
        this.authToken = authToken;
        this.id = id;
    }

    public T getAuthToken() {
        return authToken;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Session<?> other = (Session<?>) o;
        return id == other.id && java.util.Objects.equals(authToken, other.authToken);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(authToken, id);
    }
}
