/*
 * An immutable row of the timeline columns a refresh may overwrite, keyed by id. Each field is
 * final and set once by the constructor.
 */
package app.tweet.ui;

/**
 * The 14 timeline columns a fresh copy of a stored tweet may change (Tweet.toEntity), written by
 * TweetPartialUpdateAdapter. replyToId is the Tweet's sessionSuffix.
 */
public final class TweetUpdateData {
    public final long id;
    public final long sessionId;
    public final long replyToId;
    public final long conversationId;
    public final String source;
    public final String fullName;
    public final String body;
    public final int favoriteCount;
    public final int retweetCount;
    public final int quoteCount;
    public final int replyCount;
    public final long pollId;
    public final String pollOptions;
    public final String pollStatus;

    /**
     * The constructor takes all 14 values positionally in field order. Swapping two longs (such as
     * sessionId and replyToId) or two counts still compiles, so callers must keep that order. The
     * strings are stored as given, null included.
     */
    public TweetUpdateData(long id, long sessionId, long replyToId, long conversationId,
                           String source, String fullName, String body, int favoriteCount,
                           int retweetCount, int quoteCount, int replyCount, long pollId,
                           String pollOptions, String pollStatus) {
        this.id = id;
        this.sessionId = sessionId;
        this.replyToId = replyToId;
        this.conversationId = conversationId;
        this.source = source;
        this.fullName = fullName;
        this.body = body;
        this.favoriteCount = favoriteCount;
        this.retweetCount = retweetCount;
        this.quoteCount = quoteCount;
        this.replyCount = replyCount;
        this.pollId = pollId;
        this.pollOptions = pollOptions;
        this.pollStatus = pollStatus;
    }
}
