// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.MediaEntity (twitter-core, not served here):
// a photo, video or GIF of a tweet, read by Gson from the v1.1 JSON.
package com.twitter.sdk.android.core.models;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one photo, video or GIF of a tweet as Gson reads it. Unlike Twitter Kit's class, it has no
 * text indices, source status id or alt text, and its constructor takes none of them.
 */
public class MediaEntity extends UrlEntity {
    @SerializedName("id")
    public final long id;

    @SerializedName("id_str")
    public final String idStr;

    @SerializedName("media_url")
    public final String mediaUrl;

    @SerializedName("media_url_https")
    public final String mediaUrlHttps;

    @SerializedName("sizes")
    public final Sizes sizes;

    /** photo, video or animated_gif */
    @SerializedName("type")
    public final String type;

    @SerializedName("video_info")
    public final VideoInfo videoInfo;

    public MediaEntity(String url, String expandedUrl, String displayUrl, long id, String idStr, String mediaUrl,
                       String mediaUrlHttps, Sizes sizes, String type, VideoInfo videoInfo) {
        super(url, expandedUrl, displayUrl);
        this.id = id;
        this.idStr = idStr;
        this.mediaUrl = mediaUrl;
        this.mediaUrlHttps = mediaUrlHttps;
        this.sizes = sizes;
        this.type = type;
        this.videoInfo = videoInfo;
    }

    public static class Sizes {
        @SerializedName("medium")
        public final Size medium;

        @SerializedName("thumb")
        public final Size thumb;

        @SerializedName("small")
        public final Size small;

        @SerializedName("large")
        public final Size large;

        public Sizes(Size thumb, Size small, Size medium, Size large) {
            this.thumb = thumb;
            this.small = small;
            this.medium = medium;
            this.large = large;
        }
    }

    public static class Size {
        @SerializedName("w")
        public final int w;

        @SerializedName("h")
        public final int h;

        @SerializedName("resize")
        public final String resize;

        public Size(int w, int h, String resize) {
            this.w = w;
            this.h = h;
            this.resize = resize;
        }
    }
}
