/*
 * Rewrites every column of the timeline row whose id matches a Tweet, through Room's update
 * adapter handle methods. The SET clause lists the same 36 columns in the same order as the insert
 * adapter, plus one placeholder for the WHERE id. bind fills positions 1 to 36 with the Tweet's
 * values and position 37 with its key. Absent strings become SQL NULL and booleans become 1 or 0.
 */
package app.timeline;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import com.solvonex.mowen.albatross.tweet.Tweet;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TweetUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public TweetUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT undoes just this statement's changes and raises an exception when a
        // constraint fails. If no row has the id, zero rows change and no exception follows. The
        // SET list has to stay in step with the bind positions below.
        return "UPDATE OR ABORT `timeline` SET `id` = ?,`sessionId` = ?,`replyToId` = ?,`conversationId` = ?,`source` = ?,`tag` = ?,`fullName` = ?,`verified` = ?,`profileUrl` = ?,`body` = ?,`replyChain` = ?,`favorited` = ?,`favoriteCount` = ?,`retweeted` = ?,`retweetCount` = ?,`quoteCount` = ?,`replyCount` = ?,`timestamp` = ?,`images` = ?,`isRetweet` = ?,`originalId` = ?,`originalTag` = ?,`originalName` = ?,`originalProfileUrl` = ?,`originalBody` = ?,`originalImages` = ?,`isQuote` = ?,`quoteId` = ?,`quoteTag` = ?,`quoteName` = ?,`quoteProfileUrl` = ?,`quoteBody` = ?,`quoteImages` = ?,`pollId` = ?,`pollOptions` = ?,`pollStatus` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        // Room passes each entity as Object, so any non-Tweet argument throws ClassCastException
        // here.
        final Tweet entity = (Tweet) item;
        // Position 1 sets id to the same value used in WHERE at position 37, so the updated row
        // keeps its key.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.sessionId);
        statement.bindLong(3, entity.sessionSuffix);
        statement.bindLong(4, entity.conversationId);
        if (entity.source == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.source);
        }
        if (entity.tag == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.tag);
        }
        if (entity.fullName == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.fullName);
        }
        // Flags are written as 1 or 0, which is what the DAO's readers and the isRetweet filters
        // in its queries expect.
        final int _tmp = entity.verified ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.profileUrl == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.profileUrl);
        }
        if (entity.body == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.body);
        }
        if (entity.replyChain == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.replyChain);
        }
        final int _tmp_1 = entity.favorited ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        statement.bindLong(13, entity.favoriteCount);
        final int _tmp_2 = entity.retweeted ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        statement.bindLong(15, entity.retweetCount);
        statement.bindLong(16, entity.quoteCount);
        statement.bindLong(17, entity.replyCount);
        statement.bindLong(18, entity.timestamp);
        // Tweet.media is written to the images column at position 19, the same mapping the insert
        // adapter and the readers use.
        if (entity.media == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.media);
        }
        final int _tmp_3 = entity.isRetweet ? 1 : 0;
        statement.bindLong(20, _tmp_3);
        statement.bindLong(21, entity.originalId);
        if (entity.originalTag == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, entity.originalTag);
        }
        if (entity.originalName == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, entity.originalName);
        }
        if (entity.originalProfileUrl == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, entity.originalProfileUrl);
        }
        if (entity.originalBody == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, entity.originalBody);
        }
        if (entity.originalMedia == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, entity.originalMedia);
        }
        final int _tmp_4 = entity.isQuote ? 1 : 0;
        statement.bindLong(27, _tmp_4);
        statement.bindLong(28, entity.quoteId);
        if (entity.quoteTag == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, entity.quoteTag);
        }
        if (entity.quoteName == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, entity.quoteName);
        }
        if (entity.quoteProfileUrl == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, entity.quoteProfileUrl);
        }
        if (entity.quoteBody == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, entity.quoteBody);
        }
        if (entity.quoteMedia == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, entity.quoteMedia);
        }
        // pollId is bound as a plain long, while the two poll strings that follow are nullable and
        // may be stored as SQL NULL.
        statement.bindLong(34, entity.pollId);
        if (entity.pollOptions == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, entity.pollOptions);
        }
        if (entity.pollStatus == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, entity.pollStatus);
        }
        // This is the last placeholder, the WHERE key; the 37 binds match the 37 question marks in
        // createQuery.
        statement.bindLong(37, entity.id);
    }
}
