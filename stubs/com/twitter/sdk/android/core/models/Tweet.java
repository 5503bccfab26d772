// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.Tweet (twitter-core, not served here):
// a v1.1 status, read by Gson from the v1.1 JSON fields the app reads.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds a v1.1 status as Gson reads it. Unlike Twitter Kit's Tweet, it keeps only some fields (no
 * coordinates, place, language or truncation data) and does not implement Identifiable, so it has
 * no getId().
 */
public class Tweet {
    /** e.g. "Wed Aug 27 13:08:45 +0000 2008" */
    @SerializedName("created_at")
    public final String createdAt;

    @SerializedName("entities")
    public final TweetEntities entities;

    @SerializedName("extended_entities")
    public final TweetEntities extendedEntities;

    @SerializedName("favorite_count")
    public final Integer favoriteCount;

    @SerializedName("favorited")
    public final boolean favorited;

    @SerializedName("id")
    public final long id;

    @SerializedName("id_str")
    public final String idStr;

    @SerializedName("in_reply_to_screen_name")
    public final String inReplyToScreenName;

    @SerializedName("in_reply_to_status_id")
    public final long inReplyToStatusId;

    @SerializedName("quoted_status_id")
    public final long quotedStatusId;

    @SerializedName("quoted_status")
    public final Tweet quotedStatus;

    @SerializedName("retweet_count")
    public final int retweetCount;

    @SerializedName("retweeted")
    public final boolean retweeted;

    @SerializedName("retweeted_status")
    public final Tweet retweetedStatus;

    /** the posting client, as an HTML link */
    @SerializedName("source")
    public final String source;

    @SerializedName(value = "text", alternate = {"full_text"})
    public final String text;

    @SerializedName("display_text_range")
    public final List<Integer> displayTextRange;

    @SerializedName("user")
    public final User user;

    public Tweet(String createdAt, TweetEntities entities, TweetEntities extendedEntities, Integer favoriteCount,
                 boolean favorited, long id, String idStr, String inReplyToScreenName, long inReplyToStatusId,
                 long quotedStatusId, Tweet quotedStatus, int retweetCount, boolean retweeted,
                 Tweet retweetedStatus, String source, String text, List<Integer> displayTextRange, User user) {
        this.createdAt = createdAt;
        this.entities = entities;
        this.extendedEntities = extendedEntities;
        this.favoriteCount = favoriteCount;
        this.favorited = favorited;
        this.id = id;
        this.idStr = idStr;
        this.inReplyToScreenName = inReplyToScreenName;
        this.inReplyToStatusId = inReplyToStatusId;
        this.quotedStatusId = quotedStatusId;
        this.quotedStatus = quotedStatus;
        this.retweetCount = retweetCount;
        this.retweeted = retweeted;
        this.retweetedStatus = retweetedStatus;
        this.source = source;
        this.text = text;
        this.displayTextRange = displayTextRange;
        this.user = user;
    }
}
