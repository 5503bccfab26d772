// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterSession (twitter-core, not served here):
// a signed-in user's token, user id and screen name.
package com.twitter.sdk.android.core;

import com.google.gson.annotations.SerializedName;

public class TwitterSession extends Session<TwitterAuthToken> {
    @SerializedName("user_name")
    private final String userName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        super(authToken, userId);
        this.userName = userName;
    }

    public long getUserId() {
        return getId();
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && java.util.Objects.equals(userName, ((TwitterSession) o).userName);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + java.util.Objects.hashCode(userName);
    }
}
