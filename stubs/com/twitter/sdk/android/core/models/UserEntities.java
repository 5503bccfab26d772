// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.UserEntities (twitter-core, not served here):
// the links in a user's profile URL and description, read by Gson from the v1.1 JSON.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserEntities {
    @SerializedName("url")
    public final UrlEntities url;

    @SerializedName("description")
    public final UrlEntities description;

    public UserEntities(UrlEntities url, UrlEntities description) {
        this.url = url;
        this.description = description;
    }

    public static class UrlEntities {
        @SerializedName("urls")
        public final List<UrlEntity> urls;

        public UrlEntities(List<UrlEntity> urls) {
            this.urls = urls;
        }
    }
}
