package app.timeline;

import androidx.room.RoomDatabase;
import androidx.room.i_2;
import app.tweet.ui.TweetUpdateData;
import s1.f_2;

/**
 * Updates only 14 columns of the row with the given id. Tag, the boolean flags, timestamp, images,
 * replyChain, and the original and quote fields keep their stored values.
 */
public final class TweetPartialUpdateAdapter extends i_2 {
    public TweetPartialUpdateAdapter(final RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        // 15 placeholders; the last one is the id in the WHERE clause.
        return "UPDATE OR ABORT `timeline` SET `id` = ?,`sessionId` = ?,`replyToId` = ?,`conversationId` = ?,`source` = ?,`fullName` = ?,`body` = ?,`favoriteCount` = ?,`retweetCount` = ?,`quoteCount` = ?,`replyCount` = ?,`pollId` = ?,`pollOptions` = ?,`pollStatus` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(final f_2 statement, final Object item) {
        final TweetUpdateData entity = (TweetUpdateData) item;
        statement.E(1, entity.id);
        statement.E(2, entity.sessionId);
        statement.E(3, entity.replyToId);
        statement.E(4, entity.conversationId);
        if (entity.source == null) {
            statement.d0(5);
        } else {
            statement.r(5, entity.source);
        }
        if (entity.fullName == null) {
            statement.d0(6);
        } else {
            statement.r(6, entity.fullName);
        }
        // A null body still overwrites the stored body with NULL.
        if (entity.body == null) {
            statement.d0(7);
        } else {
            statement.r(7, entity.body);
        }
        statement.E(8, entity.favoriteCount);
        statement.E(9, entity.retweetCount);
        statement.E(10, entity.quoteCount);
        statement.E(11, entity.replyCount);
        statement.E(12, entity.pollId);
        if (entity.pollOptions == null) {
            statement.d0(13);
        } else {
            statement.r(13, entity.pollOptions);
        }
        if (entity.pollStatus == null) {
            statement.d0(14);
        } else {
            statement.r(14, entity.pollStatus);
        }
        statement.E(15, entity.id);
    }
}
