// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.UrlEntity (twitter-core, not served here):
// a link in a text, read by Gson from the v1.1 JSON.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

public class UrlEntity {
    @SerializedName("url")
    public final String url;

    @SerializedName("expanded_url")
    public final String expandedUrl;

    @SerializedName("display_url")
    public final String displayUrl;

    public UrlEntity(String url, String expandedUrl, String displayUrl) {
        this.url = url;
        this.expandedUrl = expandedUrl;
        this.displayUrl = displayUrl;
    }
}
