package app.timeline;

import androidx.room.RoomDatabase;
import androidx.room.i_2;
import com.solvonex.mowen.albatross.tweet.Tweet;
import s1.f_2;

/**
 * Overwrites every column of the row whose id matches the tweet's id. When no row has that id,
 * nothing changes and nothing is inserted.
 */
public final class TweetUpdateAdapter extends i_2 {
    public TweetUpdateAdapter(final RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        // With UPDATE OR ABORT, a constraint violation stops the statement, undoes its changes and
        // raises an error. There are 37 placeholders: the 36 columns, then the WHERE id.
        return "UPDATE OR ABORT `timeline` SET `id` = ?,`sessionId` = ?,`replyToId` = ?,`conversationId` = ?,`source` = ?,`tag` = ?,`fullName` = ?,`verified` = ?,`profileUrl` = ?,`body` = ?,`replyChain` = ?,`favorited` = ?,`favoriteCount` = ?,`retweeted` = ?,`retweetCount` = ?,`quoteCount` = ?,`replyCount` = ?,`timestamp` = ?,`images` = ?,`isRetweet` = ?,`originalId` = ?,`originalTag` = ?,`originalName` = ?,`originalProfileUrl` = ?,`originalBody` = ?,`originalImages` = ?,`isQuote` = ?,`quoteId` = ?,`quoteTag` = ?,`quoteName` = ?,`quoteProfileUrl` = ?,`quoteBody` = ?,`quoteImages` = ?,`pollId` = ?,`pollOptions` = ?,`pollStatus` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(final f_2 statement, final Object item) {
        final Tweet entity = (Tweet) item;
        // Position 1 writes the same id that position 37 matches on, so the row keeps its key.
        statement.E(1, entity.id);
        statement.E(2, entity.sessionId);
        statement.E(3, entity.replyToId);
        statement.E(4, entity.conversationId);
        // Null fields write NULL over the stored values. There is no option to keep an existing
        // value.
        if (entity.source == null) {
            statement.d0(5);
        } else {
            statement.r(5, entity.source);
        }
        if (entity.tag == null) {
            statement.d0(6);
        } else {
            statement.r(6, entity.tag);
        }
        if (entity.fullName == null) {
            statement.d0(7);
        } else {
            statement.r(7, entity.fullName);
        }
        final int _tmp = entity.verified ? 1 : 0;
        statement.E(8, _tmp);
        if (entity.profileUrl == null) {
            statement.d0(9);
        } else {
            statement.r(9, entity.profileUrl);
        }
        if (entity.body == null) {
            statement.d0(10);
        } else {
            statement.r(10, entity.body);
        }
        if (entity.replyChain == null) {
            statement.d0(11);
        } else {
            statement.r(11, entity.replyChain);
        }
        final int _tmp_1 = entity.favorited ? 1 : 0;
        statement.E(12, _tmp_1);
        statement.E(13, entity.favoriteCount);
        final int _tmp_2 = entity.retweeted ? 1 : 0;
        statement.E(14, _tmp_2);
        statement.E(15, entity.retweetCount);
        statement.E(16, entity.quoteCount);
        statement.E(17, entity.replyCount);
        statement.E(18, entity.timestamp);
        if (entity.media == null) {
            statement.d0(19);
        } else {
            statement.r(19, entity.media);
        }
        final int _tmp_3 = entity.isRetweet ? 1 : 0;
        statement.E(20, _tmp_3);
        statement.E(21, entity.originalId);
        if (entity.originalTag == null) {
            statement.d0(22);
        } else {
            statement.r(22, entity.originalTag);
        }
        if (entity.originalName == null) {
            statement.d0(23);
        } else {
            statement.r(23, entity.originalName);
        }
        if (entity.originalProfileUrl == null) {
            statement.d0(24);
        } else {
            statement.r(24, entity.originalProfileUrl);
        }
        if (entity.originalBody == null) {
            statement.d0(25);
        } else {
            statement.r(25, entity.originalBody);
        }
        if (entity.originalMedia == null) {
            statement.d0(26);
        } else {
            statement.r(26, entity.originalMedia);
        }
        final int _tmp_4 = entity.isQuote ? 1 : 0;
        statement.E(27, _tmp_4);
        statement.E(28, entity.quoteId);
        if (entity.quoteTag == null) {
            statement.d0(29);
        } else {
            statement.r(29, entity.quoteTag);
        }
        if (entity.quoteName == null) {
            statement.d0(30);
        } else {
            statement.r(30, entity.quoteName);
        }
        if (entity.quoteProfileUrl == null) {
            statement.d0(31);
        } else {
            statement.r(31, entity.quoteProfileUrl);
        }
        if (entity.quoteBody == null) {
            statement.d0(32);
        } else {
            statement.r(32, entity.quoteBody);
        }
        if (entity.quoteMedia == null) {
            statement.d0(33);
        } else {
            statement.r(33, entity.quoteMedia);
        }
        statement.E(34, entity.pollId);
        if (entity.pollOptions == null) {
            statement.d0(35);
        } else {
            statement.r(35, entity.pollOptions);
        }
        if (entity.pollStatus == null) {
            statement.d0(36);
        } else {
            statement.r(36, entity.pollStatus);
        }
        // This must equal the value at position 1. A different value here would copy this tweet
        // onto the row with that other id.
        statement.E(37, entity.id);
    }
}
