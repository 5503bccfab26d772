// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.TweetEntities (twitter-core, not served here):
// the links, mentions and media of a tweet or message, read by Gson from the v1.1 JSON. As in Twitter Kit, a
// list absent from the JSON reads as empty.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class TweetEntities {
    @SerializedName("urls")
    public final List<UrlEntity> urls;

    @SerializedName("user_mentions")
    public final List<MentionEntity> userMentions;

    @SerializedName("media")
    public final List<MediaEntity> media;

    private TweetEntities() {
        this(null, null, null);
    }

    public TweetEntities(List<UrlEntity> urls, List<MentionEntity> userMentions, List<MediaEntity> media) {
        this.urls = urls != null ? urls : Collections.emptyList();
        this.userMentions = userMentions != null ? userMentions : Collections.emptyList();
        this.media = media != null ? media : Collections.emptyList();
    }
}
