/*
 * Updates a subset of timeline columns from a TweetUpdateData object, matched on its id, through
 * Room's update adapter. Only the fourteen columns named in the SET clause change. The rest of the
 * row, such as tag, profileUrl, timestamp, images, the boolean flags and the original and quote
 * fields, keeps its stored values.
 */
package app.timeline;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.tweet.ui.TweetUpdateData;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TweetPartialUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public TweetPartialUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There are fifteen placeholders: fourteen in SET plus the id in WHERE. UPDATE OR ABORT
        // fails this statement on a constraint violation and undoes its changes, while an id with
        // no matching row simply changes nothing.
        return "UPDATE OR ABORT `timeline` SET `id` = ?,`sessionId` = ?,`replyToId` = ?,`conversationId` = ?,`source` = ?,`fullName` = ?,`body` = ?,`favoriteCount` = ?,`retweetCount` = ?,`quoteCount` = ?,`replyCount` = ?,`pollId` = ?,`pollOptions` = ?,`pollStatus` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        // The cast requires a TweetUpdateData; a Tweet passed here would throw ClassCastException.
        final TweetUpdateData entity = (TweetUpdateData) item;
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.sessionId);
        statement.bindLong(3, entity.replyToId);
        statement.bindLong(4, entity.conversationId);
        if (entity.source == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.source);
        }
        if (entity.fullName == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.fullName);
        }
        if (entity.body == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.body);
        }
        statement.bindLong(8, entity.favoriteCount);
        statement.bindLong(9, entity.retweetCount);
        statement.bindLong(10, entity.quoteCount);
        statement.bindLong(11, entity.replyCount);
        statement.bindLong(12, entity.pollId);
        if (entity.pollOptions == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.pollOptions);
        }
        if (entity.pollStatus == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.pollStatus);
        }
        // Position 15 feeds the WHERE clause. Position 1 writes the same id back, so the row keeps
        // its key.
        statement.bindLong(15, entity.id);
    }
}
