/*
 * Gson model of one direct message event. The top level holds id and created_timestamp, and
 * message_create nests the sender, the target's recipient_id, and message_data with text, an
 * optional attachment with media, and entities. Strings and the Details, Target and Data objects
 * start non-null, so JSON that leaves them out still gives usable getters; attachment, media and
 * entities stay null when absent. isOutgoing compares the sender with the client's user id.
 */
package com.solvonex.mowen.albatross.dms;

import androidx.annotation.Keep;

import com.twitter.sdk.android.core.models.TweetEntities;

import app.misc.LinkUtils;

@Keep
public final class TwitterMessage {
    @com.google.gson.annotations.SerializedName("created_timestamp")
    private long timestamp;
    @com.google.gson.annotations.SerializedName("id")
    private long id;
    @com.google.gson.annotations.SerializedName("message_create")
    private Details details = new Details();

    @Keep
    public static final class Details {
        @com.google.gson.annotations.SerializedName("target")
        private Target target = new Target();
        @com.google.gson.annotations.SerializedName("message_data")
        private Data data = new Data();
        @com.google.gson.annotations.SerializedName("sender_id")
        private long sender;

        @Keep
        public static final class Data {
            @com.google.gson.annotations.SerializedName("text")
            private String body = "";
            @com.google.gson.annotations.SerializedName("attachment")
            private Attachment attachment;
            @com.google.gson.annotations.SerializedName("entities")
            private TweetEntities entities;

            @Keep
            public static final class Attachment {
                @com.google.gson.annotations.SerializedName("type")
                private String type = "";
                @com.google.gson.annotations.SerializedName("media")
                private Media media;

                @Keep
                public static final class Media {
                    @com.google.gson.annotations.SerializedName("id")
                    private String mediaId = "";
                    @com.google.gson.annotations.SerializedName("type")
                    private String type = "";
                    /**
                     * Only the media_url_https key is mapped; Gson skips any other url key.
                     */
                    @com.google.gson.annotations.SerializedName("media_url_https")
                    private String mediaUrl = "";

                    public final String getMediaId() {
                        return this.mediaId;
                    }

                    public final String getMediaUrl() {
                        return this.mediaUrl;
                    }

                    public final String getType() {
                        return this.type;
                    }

                    public final void setMediaId(String mediaId) {
                        // Setters for non-null fields reject null with an exception, while
                        // setMedia, setAttachment and setEntities accept null.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaId, "<set-?>");
                        this.mediaId = mediaId;
                    }

                    public final void setMediaUrl(String mediaUrl) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaUrl, "<set-?>");
                        this.mediaUrl = mediaUrl;
                    }

                    public final void setType(String type) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "<set-?>");
                        this.type = type;
                    }
                }

                public final Media getMedia() {
                    return this.media;
                }

                public final String getType() {
                    return this.type;
                }

                public final void setMedia(Media media) {
                    this.media = media;
                }

                public final void setType(String type) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "<set-?>");
                    this.type = type;
                }

                @Override
                public String toString() {
                    StringBuilder sb = new StringBuilder("id ");
                    Media media = this.media;
                    // For example, media id "12" with type "photo" gives "id 12 : photo", and with
                    // no media "id null : photo".
                    return sb.append(media != null ? media.getMediaId() : null).append(" : ").append(this.type).toString();
                }
            }

            public final Attachment getAttachment() {
                return this.attachment;
            }

            public final String getBody() {
                return this.body;
            }

            public final TweetEntities getEntities() {
                return this.entities;
            }

            public final void setAttachment(Attachment attachment) {
                this.attachment = attachment;
            }

            public final void setBody(String body) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "<set-?>");
                this.body = body;
            }

            public final void setEntities(TweetEntities entities) {
                this.entities = entities;
            }
        }

        @Keep
        public static final class Target {
            @com.google.gson.annotations.SerializedName("recipient_id")
            private long recipient;

            public final long getRecipient() {
                return this.recipient;
            }

            public final void setRecipient(long recipient) {
                this.recipient = recipient;
            }
        }

        public final Data getData() {
            return this.data;
        }

        public final long getSender() {
            return this.sender;
        }

        public final Target getTarget() {
            return this.target;
        }

        public final void setData(Data data) {
            // data must not be null, keeping getData() non-null for toString and callers.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "<set-?>");
            this.data = data;
        }

        public final void setSender(long sender) {
            this.sender = sender;
        }

        public final void setTarget(Target target) {
            // target must not be null, so getRecipient can always be reached.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "<set-?>");
            this.target = target;
        }
    }

    // A message is outgoing when the current user sent it.
    public final boolean isOutgoing() {
        // The client's user id is read on each call, so a message parsed earlier is judged against
        // whichever user that client holds at call time.
        return this.details.getSender() == LinkUtils.client.userId;
    }

    public final Details getDetails() {
        return this.details;
    }

    public final long getId() {
        return this.id;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setDetails(Details details) {
        // details must not be null, because isOutgoing and toString dereference it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(details, "<set-?>");
        this.details = details;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // For example, id 5 with body "hi", no attachment, timestamp 1000 and recipient 7 prints
        // "id: 5 sent with 'hi' including attachments null at 1000 to 7".
        return "id: " + this.id + " sent with '" + this.details.getData().getBody() + "' including attachments " + this.details.getData().getAttachment() + " at " + this.timestamp + " to " + this.details.getTarget().getRecipient();
    }
}
