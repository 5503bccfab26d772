package com.solvonex.mowen.albatross.dms;

import androidx.annotation.Keep;

import com.twitter.sdk.android.core.models.TweetEntities;

import app.misc.LinkUtils;

@Keep
public final class TwitterMessage {
    @v9.b_2("created_timestamp")
    private long timestamp;
    @v9.b_2("id")
    private long id;
    @v9.b_2("message_create")
    private Details details = new Details();

    @Keep
    public static final class Details {
        @v9.b_2("target")
        private Target target = new Target();
        @v9.b_2("message_data")
        private Data data = new Data();
        @v9.b_2("sender_id")
        private long sender;

        @Keep
        public static final class Data {
            @v9.b_2("text")
            private String body = "";
            @v9.b_2("attachment")
            private Attachment attachment;
            @v9.b_2("entities")
            private TweetEntities entities;

            @Keep
            public static final class Attachment {
                @v9.b_2("type")
                private String type = "";
                @v9.b_2("media")
                private Media media;

                @Keep
                public static final class Media {
                    @v9.b_2("id")
                    private String mediaId = "";
                    @v9.b_2("type")
                    private String type = "";
                    @v9.b_2("media_url_https")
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
                        oc.i_2.e("<set-?>", mediaId);
                        this.mediaId = mediaId;
                    }

                    public final void setMediaUrl(String mediaUrl) {
                        oc.i_2.e("<set-?>", mediaUrl);
                        this.mediaUrl = mediaUrl;
                    }

                    public final void setType(String type) {
                        oc.i_2.e("<set-?>", type);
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
                    oc.i_2.e("<set-?>", type);
                    this.type = type;
                }

                @Override
                public String toString() {
                    // For media id 42 and type "media" this gives "id 42 : media"; with no media
                    // it gives "id null : media".
                    StringBuilder sb = new StringBuilder("id ");
                    Media media = this.media;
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
                oc.i_2.e("<set-?>", body);
                this.body = body;
            }

            public final void setEntities(TweetEntities entities) {
                this.entities = entities;
            }
        }

        @Keep
        public static final class Target {
            @v9.b_2("recipient_id")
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
            oc.i_2.e("<set-?>", data);
            this.data = data;
        }

        public final void setSender(long sender) {
            this.sender = sender;
        }

        public final void setTarget(Target target) {
            oc.i_2.e("<set-?>", target);
            this.target = target;
        }
    }

    // A message is outgoing when the current user sent it.
    public final boolean isOutgoing() {
        // Compares against LinkUtils.client, which must be set before this is called; the result
        // follows whichever user id it holds at that moment.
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
        oc.i_2.e("<set-?>", details);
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
        // The nested getters cannot return null through the checked setters, so this chain only
        // walks non-null objects.
        return "id: " + this.id + " sent with '" + this.details.getData().getBody() + "' including attachments " + this.details.getData().getAttachment() + " at " + this.timestamp + " to " + this.details.getTarget().getRecipient();
    }
}
