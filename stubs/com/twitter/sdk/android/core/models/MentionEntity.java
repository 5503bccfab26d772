// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.MentionEntity (twitter-core, not served here):
// a mentioned user in a tweet, read by Gson from the v1.1 JSON.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class MentionEntity {
    @SerializedName("id")
    public final long id;

    @SerializedName("id_str")
    public final String idStr;

    @SerializedName("name")
    public final String name;

    @SerializedName("screen_name")
    public final String screenName;

    public MentionEntity(long id, String idStr, String name, String screenName) {
        this.id = id;
        this.idStr = idStr;
        this.name = name;
        this.screenName = screenName;
    }
}
