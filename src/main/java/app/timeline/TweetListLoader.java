/*
 * Executes one held SQLite query and maps each result row to a Tweet, collecting them into a list
 * in the order the cursor yields them. A TimelineDaoImpl reference and the query are stored at
 * construction. call() opens a cursor, looks up all 36 column indexes by name once, then reads
 * every row column by column and builds a Tweet from the values in a fixed positional order. The
 * cursor is closed in a finally block on every exit, and the query is released only by finalize(),
 * so it outlives individual calls.
 */
package app.timeline;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import com.solvonex.mowen.albatross.tweet.Tweet;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Packaging the read as a Callable lets a caller run it later or on another thread. Each call()
 * runs the query anew and returns a new list, with no state kept between calls.
 */
public final class TweetListLoader implements Callable<List<Tweet>> {
    public final TimelineDaoImpl db;

    /**
     * The prepared query and its bound values. It is never modified or released by call(), only by
     * finalize(), so this object owns it for its lifetime.
     */
    public final RoomSQLiteQuery _statement;

    /**
     * No argument is checked here. A null query fails only later, when call() or finalize() uses
     * it.
     */
    public TweetListLoader(final TimelineDaoImpl db, final RoomSQLiteQuery _statement) {
        this.db = db;
        this._statement = _statement;
    }

    // Releases the query once this callable is no longer reachable.
    @Override
    public final void finalize() {
        // Because call() leaves the statement alive, the same instance may run its query
        // repeatedly until it becomes unreachable.
        _statement.release();
    }

    @Override
    public final List<Tweet> call() throws Exception {
        // Runs the held query against db.database. The null argument means no cancellation signal,
        // so the read cannot be cancelled from here.
        final Cursor _cursor = DBUtil.query(db.database, _statement, false, null);
        // The try starts right after the cursor opens, so any failure from here on still reaches
        // the finally that closes it.
        try {
            // All 36 indexes are looked up once before any row is read, so the loop below reads by
            // position. If the result lacks any of these names, getColumnIndexOrThrow throws and
            // no rows are read; their order in the SELECT does not matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfReplyToId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToId");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
            final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUrl");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
            final int _cursorIndexOfReplyChain = CursorUtil.getColumnIndexOrThrow(_cursor, "replyChain");
            final int _cursorIndexOfFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "favorited");
            final int _cursorIndexOfFavoriteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteCount");
            final int _cursorIndexOfRetweeted = CursorUtil.getColumnIndexOrThrow(_cursor, "retweeted");
            final int _cursorIndexOfRetweetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retweetCount");
            final int _cursorIndexOfQuoteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteCount");
            final int _cursorIndexOfReplyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCount");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final int _cursorIndexOfIsRetweet = CursorUtil.getColumnIndexOrThrow(_cursor, "isRetweet");
            final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalId");
            final int _cursorIndexOfOriginalTag = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTag");
            final int _cursorIndexOfOriginalName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalName");
            final int _cursorIndexOfOriginalProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalProfileUrl");
            final int _cursorIndexOfOriginalBody = CursorUtil.getColumnIndexOrThrow(_cursor, "originalBody");
            final int _cursorIndexOfOriginalImages = CursorUtil.getColumnIndexOrThrow(_cursor, "originalImages");
            final int _cursorIndexOfIsQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuote");
            final int _cursorIndexOfQuoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteId");
            final int _cursorIndexOfQuoteTag = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteTag");
            final int _cursorIndexOfQuoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteName");
            final int _cursorIndexOfQuoteProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteProfileUrl");
            final int _cursorIndexOfQuoteBody = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteBody");
            final int _cursorIndexOfQuoteImages = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteImages");
            final int _cursorIndexOfPollId = CursorUtil.getColumnIndexOrThrow(_cursor, "pollId");
            final int _cursorIndexOfPollOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "pollOptions");
            final int _cursorIndexOfPollStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "pollStatus");
            // Sizing the list to getCount avoids regrowth. An empty result yields an empty list
            // rather than null.
            final List<Tweet> _result = new ArrayList<Tweet>(_cursor.getCount());
            // moveToNext moves from before the first row and returns false after the last one, so
            // the body runs exactly once per row in query order.
            while (_cursor.moveToNext()) {
                final Tweet _item;
                final long _tmpId;
                // Id and other numeric columns have no isNull check, in contrast to the text
                // columns, so a stored NULL in them never yields Java null.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpSessionId;
                _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                final long _tmpReplyToId;
                _tmpReplyToId = _cursor.getLong(_cursorIndexOfReplyToId);
                final long _tmpConversationId;
                _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
                final String _tmpSource;
                // Text columns map SQL NULL to Java null and otherwise use getString. Every String
                // handed to the Tweet is read this way.
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpTag;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmpTag = null;
                } else {
                    _tmpTag = _cursor.getString(_cursorIndexOfTag);
                }
                final String _tmpFullName;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _tmpFullName = null;
                } else {
                    _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                }
                final boolean _tmpVerified;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfVerified);
                // Boolean columns are stored as integers: any non-zero value, such as 1 or 5,
                // becomes true, and only 0 becomes false.
                _tmpVerified = _tmp != 0;
                final String _tmpProfileUrl;
                if (_cursor.isNull(_cursorIndexOfProfileUrl)) {
                    _tmpProfileUrl = null;
                } else {
                    _tmpProfileUrl = _cursor.getString(_cursorIndexOfProfileUrl);
                }
                final String _tmpBody;
                if (_cursor.isNull(_cursorIndexOfBody)) {
                    _tmpBody = null;
                } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody);
                }
                final String _tmpReplyChain;
                if (_cursor.isNull(_cursorIndexOfReplyChain)) {
                    _tmpReplyChain = null;
                } else {
                    _tmpReplyChain = _cursor.getString(_cursorIndexOfReplyChain);
                }
                final boolean _tmpFavorited;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavorited);
                _tmpFavorited = _tmp_1 != 0;
                final int _tmpFavoriteCount;
                // Counts use getInt, whereas identifiers and the timestamp use getLong.
                _tmpFavoriteCount = _cursor.getInt(_cursorIndexOfFavoriteCount);
                final boolean _tmpRetweeted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfRetweeted);
                _tmpRetweeted = _tmp_2 != 0;
                final int _tmpRetweetCount;
                _tmpRetweetCount = _cursor.getInt(_cursorIndexOfRetweetCount);
                final int _tmpQuoteCount;
                _tmpQuoteCount = _cursor.getInt(_cursorIndexOfQuoteCount);
                final int _tmpReplyCount;
                _tmpReplyCount = _cursor.getInt(_cursorIndexOfReplyCount);
                final long _tmpTimestamp;
                // The timestamp is copied as a raw long, so it keeps whatever unit the stored rows
                // use.
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpImages;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmpImages = null;
                } else {
                    _tmpImages = _cursor.getString(_cursorIndexOfImages);
                }
                final boolean _tmpIsRetweet;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsRetweet);
                _tmpIsRetweet = _tmp_3 != 0;
                final long _tmpOriginalId;
                // These original-tweet columns are read on every row regardless of isRetweet. The
                // code does not link them to that flag.
                _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
                final String _tmpOriginalTag;
                if (_cursor.isNull(_cursorIndexOfOriginalTag)) {
                    _tmpOriginalTag = null;
                } else {
                    _tmpOriginalTag = _cursor.getString(_cursorIndexOfOriginalTag);
                }
                final String _tmpOriginalName;
                if (_cursor.isNull(_cursorIndexOfOriginalName)) {
                    _tmpOriginalName = null;
                } else {
                    _tmpOriginalName = _cursor.getString(_cursorIndexOfOriginalName);
                }
                final String _tmpOriginalProfileUrl;
                if (_cursor.isNull(_cursorIndexOfOriginalProfileUrl)) {
                    _tmpOriginalProfileUrl = null;
                } else {
                    _tmpOriginalProfileUrl = _cursor.getString(_cursorIndexOfOriginalProfileUrl);
                }
                final String _tmpOriginalBody;
                if (_cursor.isNull(_cursorIndexOfOriginalBody)) {
                    _tmpOriginalBody = null;
                } else {
                    _tmpOriginalBody = _cursor.getString(_cursorIndexOfOriginalBody);
                }
                final String _tmpOriginalImages;
                if (_cursor.isNull(_cursorIndexOfOriginalImages)) {
                    _tmpOriginalImages = null;
                } else {
                    _tmpOriginalImages = _cursor.getString(_cursorIndexOfOriginalImages);
                }
                final boolean _tmpIsQuote;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsQuote);
                _tmpIsQuote = _tmp_4 != 0;
                final long _tmpQuoteId;
                // Quote columns are likewise read whether or not isQuote is set.
                _tmpQuoteId = _cursor.getLong(_cursorIndexOfQuoteId);
                final String _tmpQuoteTag;
                if (_cursor.isNull(_cursorIndexOfQuoteTag)) {
                    _tmpQuoteTag = null;
                } else {
                    _tmpQuoteTag = _cursor.getString(_cursorIndexOfQuoteTag);
                }
                final String _tmpQuoteName;
                if (_cursor.isNull(_cursorIndexOfQuoteName)) {
                    _tmpQuoteName = null;
                } else {
                    _tmpQuoteName = _cursor.getString(_cursorIndexOfQuoteName);
                }
                final String _tmpQuoteProfileUrl;
                if (_cursor.isNull(_cursorIndexOfQuoteProfileUrl)) {
                    _tmpQuoteProfileUrl = null;
                } else {
                    _tmpQuoteProfileUrl = _cursor.getString(_cursorIndexOfQuoteProfileUrl);
                }
                final String _tmpQuoteBody;
                if (_cursor.isNull(_cursorIndexOfQuoteBody)) {
                    _tmpQuoteBody = null;
                } else {
                    _tmpQuoteBody = _cursor.getString(_cursorIndexOfQuoteBody);
                }
                final String _tmpQuoteImages;
                if (_cursor.isNull(_cursorIndexOfQuoteImages)) {
                    _tmpQuoteImages = null;
                } else {
                    _tmpQuoteImages = _cursor.getString(_cursorIndexOfQuoteImages);
                }
                final long _tmpPollId;
                _tmpPollId = _cursor.getLong(_cursorIndexOfPollId);
                final String _tmpPollOptions;
                // Poll options and status are passed on as stored text, with no parsing in this
                // method.
                if (_cursor.isNull(_cursorIndexOfPollOptions)) {
                    _tmpPollOptions = null;
                } else {
                    _tmpPollOptions = _cursor.getString(_cursorIndexOfPollOptions);
                }
                final String _tmpPollStatus;
                if (_cursor.isNull(_cursorIndexOfPollStatus)) {
                    _tmpPollStatus = null;
                } else {
                    _tmpPollStatus = _cursor.getString(_cursorIndexOfPollStatus);
                }
                // All 36 values go to the Tweet constructor by position, so this order must match
                // its parameters exactly. Two swapped values of the same type would compile and
                // silently land in the wrong fields.
                _item = new Tweet(_tmpId,_tmpSessionId,_tmpReplyToId,_tmpConversationId,_tmpSource,_tmpTag,_tmpFullName,_tmpVerified,_tmpProfileUrl,_tmpBody,_tmpReplyChain,_tmpFavorited,_tmpFavoriteCount,_tmpRetweeted,_tmpRetweetCount,_tmpQuoteCount,_tmpReplyCount,_tmpTimestamp,_tmpImages,_tmpIsRetweet,_tmpOriginalId,_tmpOriginalTag,_tmpOriginalName,_tmpOriginalProfileUrl,_tmpOriginalBody,_tmpOriginalImages,_tmpIsQuote,_tmpQuoteId,_tmpQuoteTag,_tmpQuoteName,_tmpQuoteProfileUrl,_tmpQuoteBody,_tmpQuoteImages,_tmpPollId,_tmpPollOptions,_tmpPollStatus);
                _result.add(_item);
            }
            // Every Tweet already holds copies of its column values, so returning before the
            // finally closes the cursor is harmless to the result.
            return _result;
        } finally {
            // Runs on both normal return and exception. Only the cursor is closed; the statement
            // stays available for later calls.
            _cursor.close();
        }
    }
}
