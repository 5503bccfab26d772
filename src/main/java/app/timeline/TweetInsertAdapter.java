/*
 * Maps every field of a Tweet onto the 36 placeholders of an INSERT OR IGNORE into timeline, one
 * placeholder per listed column and in the same order. Room compiles the SQL once and calls bind
 * for each entity, so bind sets every position each time. Absent strings become SQL NULL and
 * booleans become 1 or 0, which is how the DAO's readers decode them.
 */
package app.timeline;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import com.solvonex.mowen.albatross.tweet.Tweet;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TweetInsertAdapter extends EntityInsertionAdapter {
    public TweetInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The column list and the placeholders must stay equal in number and order with the bind
        // positions below; a new column needs a new question mark and a new bind call. OR IGNORE
        // turns a constraint violation into a silent skip of that row instead of an exception.
        return "INSERT OR IGNORE INTO `timeline` (`id`,`sessionId`,`replyToId`,`conversationId`,`source`,`tag`,`fullName`,`verified`,`profileUrl`,`body`,`replyChain`,`favorited`,`favoriteCount`,`retweeted`,`retweetCount`,`quoteCount`,`replyCount`,`timestamp`,`images`,`isRetweet`,`originalId`,`originalTag`,`originalName`,`originalProfileUrl`,`originalBody`,`originalImages`,`isQuote`,`quoteId`,`quoteTag`,`quoteName`,`quoteProfileUrl`,`quoteBody`,`quoteImages`,`pollId`,`pollOptions`,`pollStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        // Room passes each entity as Object, so handing this adapter anything but a Tweet throws
        // ClassCastException here.
        final Tweet entity = (Tweet) item;
        // Positions are 1-based and follow the column list: 1 is id and 2 is sessionId.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.sessionId);
        statement.bindLong(3, entity.sessionSuffix);
        statement.bindLong(4, entity.conversationId);
        // Absent text is stored through bindNull, and the readers map that SQL NULL back to Java
        // null.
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
        // Booleans are written as 1 or 0, which the readers turn back into booleans by testing for
        // nonzero.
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
        // Tweet.media goes into the images column at position 19, the column the readers later
        // hand back to the constructor as media.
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
        // Writes isQuote as 1 or 0, the same encoding used for the other four flags.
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
        statement.bindLong(34, entity.pollId);
        if (entity.pollOptions == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, entity.pollOptions);
        }
        // Position 36, pollStatus, is the last placeholder, and its count matches the 36 question
        // marks in createQuery.
        if (entity.pollStatus == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, entity.pollStatus);
        }
    }
}
