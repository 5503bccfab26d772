/*
 * Implements the timeline data-access contract on a Room database. Each suspend method wraps its
 * work in a callable run by CoroutinesRoom, and each observe method returns a Flow that calls its
 * loader again when Room reports a change to the timeline table. Reads acquire a pooled
 * RoomSQLiteQuery, bind its placeholders by position, map cursor columns by name into Tweet
 * objects, and release the cursor and the query in a finally block. Writes go through the adapters
 * and shared statements built once in the constructor on the same database handle. Each write runs
 * between beginTransaction and endTransaction, so an exception before setTransactionSuccessful
 * undoes it.
 */
package app.timeline;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;
import com.solvonex.mowen.albatross.tweet.Tweet;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Extends TimelineDao and overrides its query and write methods. All adapters and shared
 * statements are created once per instance and reused on every call, so one long-lived instance
 * serves the whole database.
 */
public final class TimelineDaoImpl extends TimelineDao {
    /**
     * Shared handle, used both to hand callables to CoroutinesRoom and, inside those callables, to
     * open transactions and run raw queries.
     */
    public final RoomDatabase database;
    /**
     * Writes full Tweet rows with INSERT OR IGNORE. updateTweets acquires its statement once and
     * rebinds it for every element of the list.
     */
    public final TweetInsertAdapter insertionAdapter;
    /**
     * Binds only the id of each Tweet, so the other fields of the objects passed to it have no
     * effect on which row is matched.
     */
    public final TweetDeleteAdapter deleteAdapter;
    /**
     * Rewrites every column of the row whose id equals the Tweet's id; saveTweet reaches it
     * through handle.
     */
    public final TweetUpdateAdapter updateAdapter;
    /**
     * Updates fourteen columns of a row from a TweetUpdateData object, matched on that object's
     * id, and leaves the other columns as stored.
     */
    public final TweetPartialUpdateAdapter partialUpdateAdapter;
    /**
     * Shared statement behind markRead. Every acquire must be paired with a release; otherwise the
     * cached instance is not handed out again and later calls compile fresh statements.
     */
    public final SessionUpdateQuery sessionUpdateStatement;
    /**
     * Shared statement behind clearTweets, acquired and released around each use in the same way
     * as sessionUpdateStatement.
     */
    public final DeleteAllQuery deleteAllStatement;

    /**
     * Builds every adapter and shared statement eagerly against one database. Their SQL is
     * compiled only when a statement is first acquired, so construction does not touch the
     * database file.
     */
    public TimelineDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new TweetInsertAdapter(database);
        this.deleteAdapter = new TweetDeleteAdapter(database);
        this.updateAdapter = new TweetUpdateAdapter(database);
        this.partialUpdateAdapter = new TweetPartialUpdateAdapter(database);
        this.sessionUpdateStatement = new SessionUpdateQuery(database);
        this.deleteAllStatement = new DeleteAllQuery(database);
    }

    @Override
    public Object clearTweets(Continuation continuation) {
        // The true flag runs this callable as a write in Room's transaction context. Returning
        // Unit.INSTANCE gives the Kotlin suspend caller a Unit result.
        return CoroutinesRoom.execute(this.database, true, new Callable<>() {
            @Override
            public Unit call() throws Exception {
                SharedSQLiteStatement _stmt = TimelineDaoImpl.this.deleteAllStatement;
                // The statement is acquired before the transaction opens and released only in the
                // finally block after endTransaction. The slot is therefore given back even when
                // the delete throws.
                SupportSQLiteStatement internal$room$stmt = _stmt.acquire();
                TimelineDaoImpl.this.database.beginTransaction();
                try {
                    // Removes all rows and discards the affected count. If this throws,
                    // setTransactionSuccessful is skipped and endTransaction below rolls the
                    // delete back, leaving the table as it was.
                    internal$room$stmt.executeUpdateDelete();
                    TimelineDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction is closed first: it commits only if setTransactionSuccessful
                    // ran. Only after that does the statement go back to the shared slot for the
                    // next acquire.
                    TimelineDaoImpl.this.database.endTransaction();
                    _stmt.release(internal$room$stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getTimeline(
             long sessionId,
             Continuation continuation
     ) {
        // The cap is a fixed 500 rows, newest first by timestamp. Only rows of the requested
        // session whose isRetweet is 0 are returned, and the two placeholders are filled by
        // position below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM timeline WHERE sessionId = ? AND isRetweet = ? ORDER BY timestamp DESC LIMIT 500", 2);
        _statement.bindLong(1, sessionId);
        // Position 2 receives 0, which selects rows stored with a false retweet flag. For example,
        // sessionId 42 yields at most 500 rows with sessionId 42 and isRetweet 0; rows stored as 1
        // never appear.
        _statement.bindLong(2, 0);
        // This signal is handed to CoroutinesRoom so that cancelling the calling coroutine can
        // also cancel the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // False means the query runs without a transaction. The bound statement goes to
        // TweetReleasingLoader together with this DAO, and this method does not release it itself.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new TweetReleasingLoader(this, _statement), continuation);
    }

    @Override
    public Object getTweetById(
            long id,
            Continuation continuation) {
        // A single placeholder is bound to the id being looked up; the callable maps at most the
        // first matching row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM timeline WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<>() {
            @Override
            public Tweet call() throws Exception {
                // The false argument turns off Room's optional cursor copy. The null means no
                // CancellationSignal reaches the SQL call itself; cancellation is handled only
                // through the signal given to CoroutinesRoom.
                Cursor _cursor = DBUtil.query(TimelineDaoImpl.this.database, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before any row is read.
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a
                    // column, so the table schema and this mapping must change together.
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
                    // The images column is the one later read into the value passed to the Tweet
                    // constructor as media, matching how the adapters write Tweet.media into
                    // images.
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
                    // Stays null when no row matches; that null is the not-found result the
                    // suspend caller receives.
                    Tweet _result = null;
                    // moveToFirst returns false on an empty result and the block is skipped. If
                    // several rows had the same id, only the first would be mapped and the rest
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpSessionId;
                        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                        final long _tmpReplyToId;
                        _tmpReplyToId = _cursor.getLong(_cursorIndexOfReplyToId);
                        final long _tmpConversationId;
                        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
                        final String _tmpSource;
                        // Text columns go through an isNull check so that SQL NULL arrives as Java
                        // null. The numeric columns around them are read without that check.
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
                        // Booleans are stored as integers, and any nonzero value reads as true: 1
                        // gives true, 0 gives false, and a stray 2 would also give true.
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
                        // timestamp is read as a long; it is also the sort key of every ordered
                        // list query in this DAO.
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpMedia;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmpMedia = null;
                        } else {
                            _tmpMedia = _cursor.getString(_cursorIndexOfImages);
                        }
                        final boolean _tmpIsRetweet;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRetweet);
                        _tmpIsRetweet = _tmp_3 != 0;
                        final long _tmpOriginalId;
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
                        final String _tmpOriginalMedia;
                        if (_cursor.isNull(_cursorIndexOfOriginalImages)) {
                            _tmpOriginalMedia = null;
                        } else {
                            _tmpOriginalMedia = _cursor.getString(_cursorIndexOfOriginalImages);
                        }
                        final boolean _tmpIsQuote;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsQuote);
                        _tmpIsQuote = _tmp_4 != 0;
                        final long _tmpQuoteId;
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
                        final String _tmpQuoteMedia;
                        if (_cursor.isNull(_cursorIndexOfQuoteImages)) {
                            _tmpQuoteMedia = null;
                        } else {
                            _tmpQuoteMedia = _cursor.getString(_cursorIndexOfQuoteImages);
                        }
                        final long _tmpPollId;
                        _tmpPollId = _cursor.getLong(_cursorIndexOfPollId);
                        final String _tmpPollOptions;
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
                        // The arguments are positional and must follow the Tweet constructor's
                        // parameter order exactly. Swapping two values of the same type, such as
                        // two longs or two Strings, would still compile and silently put data in
                        // the wrong field.
                        _result = new Tweet(_tmpId, _tmpSessionId, _tmpReplyToId, _tmpConversationId, _tmpSource, _tmpTag, _tmpFullName, _tmpVerified, _tmpProfileUrl, _tmpBody, _tmpReplyChain, _tmpFavorited, _tmpFavoriteCount, _tmpRetweeted, _tmpRetweetCount, _tmpQuoteCount, _tmpReplyCount, _tmpTimestamp, _tmpMedia, _tmpIsRetweet, _tmpOriginalId, _tmpOriginalTag, _tmpOriginalName, _tmpOriginalProfileUrl, _tmpOriginalBody, _tmpOriginalMedia, _tmpIsQuote, _tmpQuoteId, _tmpQuoteTag, _tmpQuoteName, _tmpQuoteProfileUrl, _tmpQuoteBody, _tmpQuoteMedia, _tmpPollId, _tmpPollOptions, _tmpPollStatus);
                    }
                    return _result;
                } finally {
                    // The cursor is closed first, then the query goes back to Room's pool. The
                    // query must not be touched after release, because the pool may rebind it for
                    // an unrelated call.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object searchTweets(
            String tag,
            Continuation continuation) {
        // Matches the tag with exact equality, not a pattern. There is no ORDER BY or LIMIT, so
        // the result order is whatever SQLite returns and every matching row is included.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM timeline WHERE tag = ?", 1);
        // A null tag binds SQL NULL. Since tag = NULL is never true in SQL, a null argument yields
        // an empty list rather than rows with a null tag.
        if (tag == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tag);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<>() {
            @Override
            public List<Tweet> call() throws Exception {
                Cursor _cursor = DBUtil.query(TimelineDaoImpl.this.database, _statement, false, null);
                try {
                    // Indices are looked up once per query, outside the row loop, so each row
                    // afterwards costs only positional reads.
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
                    // The list is presized from the cursor's row count. An empty result returns an
                    // empty list, not null.
                    final List<Tweet> _result = new ArrayList<Tweet>(_cursor.getCount());
                    // The cursor starts before the first row, so each pass of the loop maps
                    // exactly one row, in the order the cursor yields them.
                    while (_cursor.moveToNext()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpSessionId;
                        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                        final long _tmpReplyToId;
                        _tmpReplyToId = _cursor.getLong(_cursorIndexOfReplyToId);
                        final long _tmpConversationId;
                        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
                        final String _tmpSource;
                        // As in getTweetById, each nullable text column becomes Java null for SQL
                        // NULL, and integer and boolean columns are read without that check.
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
                        // The same integer-to-boolean rule as in getTweetById applies: zero is
                        // false and anything else is true.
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
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpMedia;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmpMedia = null;
                        } else {
                            _tmpMedia = _cursor.getString(_cursorIndexOfImages);
                        }
                        final boolean _tmpIsRetweet;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRetweet);
                        _tmpIsRetweet = _tmp_3 != 0;
                        final long _tmpOriginalId;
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
                        final String _tmpOriginalMedia;
                        if (_cursor.isNull(_cursorIndexOfOriginalImages)) {
                            _tmpOriginalMedia = null;
                        } else {
                            _tmpOriginalMedia = _cursor.getString(_cursorIndexOfOriginalImages);
                        }
                        final boolean _tmpIsQuote;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsQuote);
                        _tmpIsQuote = _tmp_4 != 0;
                        final long _tmpQuoteId;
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
                        final String _tmpQuoteMedia;
                        if (_cursor.isNull(_cursorIndexOfQuoteImages)) {
                            _tmpQuoteMedia = null;
                        } else {
                            _tmpQuoteMedia = _cursor.getString(_cursorIndexOfQuoteImages);
                        }
                        final long _tmpPollId;
                        _tmpPollId = _cursor.getLong(_cursorIndexOfPollId);
                        final String _tmpPollOptions;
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
                        // A new Tweet is built and appended for every row. The positional argument
                        // order is identical to getTweetById and has to be kept in step with it.
                        _result.add(new Tweet(_tmpId, _tmpSessionId, _tmpReplyToId, _tmpConversationId, _tmpSource, _tmpTag, _tmpFullName, _tmpVerified, _tmpProfileUrl, _tmpBody, _tmpReplyChain, _tmpFavorited, _tmpFavoriteCount, _tmpRetweeted, _tmpRetweetCount, _tmpQuoteCount, _tmpReplyCount, _tmpTimestamp, _tmpMedia, _tmpIsRetweet, _tmpOriginalId, _tmpOriginalTag, _tmpOriginalName, _tmpOriginalProfileUrl, _tmpOriginalBody, _tmpOriginalMedia, _tmpIsQuote, _tmpQuoteId, _tmpQuoteTag, _tmpQuoteName, _tmpQuoteProfileUrl, _tmpQuoteBody, _tmpQuoteMedia, _tmpPollId, _tmpPollOptions, _tmpPollStatus));
                    }
                    return _result;
                } finally {
                    // Cleanup runs even when mapping a row throws, so neither the cursor nor the
                    // pooled query leaks on failure.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getTweetsFiltered(
            boolean isRetweet,
            int limit,
            Continuation continuation) {
        // Both the retweet flag and the row cap are bound at run time. For example, isRetweet true
        // with limit 20 binds 1 and 20 and returns the 20 newest rows stored as retweets, across
        // all sessions.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM timeline WHERE isRetweet = ? ORDER BY timestamp DESC LIMIT ?", 2);
        // The boolean is encoded the way the insert and update adapters store it, 1 for true and 0
        // for false, so the equality test matches their rows.
        _statement.bindLong(1, (long) (isRetweet ? 1 : 0));
        // SQLite treats a negative LIMIT as no upper bound, so a negative limit returns every
        // matching row, while 0 returns none.
        _statement.bindLong(2, limit);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<>() {
            @Override
            public List<Tweet> call() throws Exception {
                Cursor _cursor = DBUtil.query(TimelineDaoImpl.this.database, _statement, false, null);
                try {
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
                    // Presized from the row count exactly as in searchTweets; no rows gives an
                    // empty list.
                    final List<Tweet> _result = new ArrayList<Tweet>(_cursor.getCount());
                    // Rows arrive newest first because of the ORDER BY, and the loop keeps that
                    // order in the returned list.
                    while (_cursor.moveToNext()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpSessionId;
                        _tmpSessionId = _cursor.getLong(_cursorIndexOfSessionId);
                        final long _tmpReplyToId;
                        _tmpReplyToId = _cursor.getLong(_cursorIndexOfReplyToId);
                        final long _tmpConversationId;
                        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
                        final String _tmpSource;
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
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpMedia;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmpMedia = null;
                        } else {
                            _tmpMedia = _cursor.getString(_cursorIndexOfImages);
                        }
                        final boolean _tmpIsRetweet;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRetweet);
                        _tmpIsRetweet = _tmp_3 != 0;
                        final long _tmpOriginalId;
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
                        final String _tmpOriginalMedia;
                        if (_cursor.isNull(_cursorIndexOfOriginalImages)) {
                            _tmpOriginalMedia = null;
                        } else {
                            _tmpOriginalMedia = _cursor.getString(_cursorIndexOfOriginalImages);
                        }
                        final boolean _tmpIsQuote;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsQuote);
                        _tmpIsQuote = _tmp_4 != 0;
                        final long _tmpQuoteId;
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
                        final String _tmpQuoteMedia;
                        if (_cursor.isNull(_cursorIndexOfQuoteImages)) {
                            _tmpQuoteMedia = null;
                        } else {
                            _tmpQuoteMedia = _cursor.getString(_cursorIndexOfQuoteImages);
                        }
                        final long _tmpPollId;
                        _tmpPollId = _cursor.getLong(_cursorIndexOfPollId);
                        final String _tmpPollOptions;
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
                        // Mapped with the same argument order as the other readers; a change to
                        // Tweet's constructor has to be repeated in each of them.
                        _result.add(new Tweet(_tmpId, _tmpSessionId, _tmpReplyToId, _tmpConversationId, _tmpSource, _tmpTag, _tmpFullName, _tmpVerified, _tmpProfileUrl, _tmpBody, _tmpReplyChain, _tmpFavorited, _tmpFavoriteCount, _tmpRetweeted, _tmpRetweetCount, _tmpQuoteCount, _tmpReplyCount, _tmpTimestamp, _tmpMedia, _tmpIsRetweet, _tmpOriginalId, _tmpOriginalTag, _tmpOriginalName, _tmpOriginalProfileUrl, _tmpOriginalBody, _tmpOriginalMedia, _tmpIsQuote, _tmpQuoteId, _tmpQuoteTag, _tmpQuoteName, _tmpQuoteProfileUrl, _tmpQuoteBody, _tmpQuoteMedia, _tmpPollId, _tmpPollOptions, _tmpPollStatus));
                    }
                    return _result;
                } finally {
                    // Cursor first, then the pooled query, as in the other readers.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getTweetIds(
            Continuation continuation) {
        // The query has no placeholders, hence the zero argument count. It selects only id, for
        // rows whose sessionId is '0', the same rows that markRead reassigns.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM timeline WHERE sessionId = '0'", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<>() {
            @Override
            public List<Long> call() throws Exception {
                Cursor _cursor = DBUtil.query(TimelineDaoImpl.this.database, _statement, false, null);
                try {
                    // The list is presized from the row count; no matching rows gives an empty
                    // list.
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item;
                        // Only one column is selected, so it is read by index 0 rather than by
                        // name. A NULL id is kept as a null entry instead of being skipped, so the
                        // list size always equals the row count.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getLong(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object countForTweet(
            long sessionId,
            Continuation continuation) {
        // COUNT(id) counts rows with a non-null id in the given session. An aggregate without
        // GROUP BY yields one row, so three matches give 3 and none gives 0.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM timeline WHERE sessionId = ?", 1);
        _statement.bindLong(1, sessionId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(TimelineDaoImpl.this.database, _statement, false, null);
                try {
                    Integer _result = null;
                    // The value is read from the single result column at index 0 and returned
                    // boxed as an Integer.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertTweets(final List<Tweet> tweets, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All elements of the list are handled inside one transaction, so either the whole
                // list is applied or, on an exception, none of it.
                TimelineDaoImpl.this.database.beginTransaction();
                try {
                    TimelineDaoImpl.this.deleteAdapter.handleMultiple(tweets);
                    TimelineDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TimelineDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow observeTimeline(
             int limit,
             long sessionId
     ) {
        // Uses the same filter as getTimeline but with a caller-supplied cap. For example, limit
        // 50 and sessionId 7 bind 7, 0 and 50 at positions 1, 2 and 3.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM timeline WHERE sessionId = ? AND isRetweet = ? ORDER BY timestamp DESC LIMIT ?", 3);
        _statement.bindLong(1, sessionId);
        _statement.bindLong(2, 0);
        _statement.bindLong(3, limit);
        // The Flow calls the TweetLoader callable again whenever Room invalidates the timeline
        // table. The statement is bound once here, so every emission uses the same session and
        // limit.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"timeline"}, new TweetLoader(this, _statement));
    }

    @Override
    public Flow observeCount(
             int limit
     ) {
        // Reads full rows across all sessions and both retweet states, newest first, capped by
        // limit. The SQL itself does no counting, so the emitted value depends entirely on
        // TweetListLoader.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM timeline ORDER BY timestamp DESC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        // The observed table list has to name every table the query reads; a change to a table
        // left out would produce no new emission.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"timeline"}, new TweetListLoader(this, _statement));
    }

    @Override
    public Flow observeLatest(
             int limit
     ) {
        // Reads rows from all sessions, non-retweets only (position 1 bound to 0), newest first,
        // capped by limit.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM timeline WHERE isRetweet = ? ORDER BY timestamp DESC LIMIT ?", 2);
        _statement.bindLong(1, 0);
        _statement.bindLong(2, limit);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"timeline"}, new TweetListReader(this, _statement));
    }

    @Override
    public Flow observeTweets(
             int limit,
             long sessionId
     ) {
        // Reads one session with retweets included, newest first, capped by limit. It differs from
        // observeTimeline only in having no isRetweet filter.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM timeline WHERE sessionId = ? ORDER BY timestamp DESC LIMIT ?", 2);
        _statement.bindLong(1, sessionId);
        _statement.bindLong(2, limit);
        // The statement is handed to TweetListFetcher with this DAO, and this method does not
        // release it.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"timeline"}, new TweetListFetcher(this, _statement));
    }

    @Override
    public Object saveTweet(final Tweet tweet, Continuation continuation) {
        // Writes over the row whose id equals tweet.id. If no row has that id, nothing is written
        // and no error is raised, because an UPDATE that changes zero rows is not a failure.
        return CoroutinesRoom.execute(this.database, true, new Callable<>() {
            @Override
            public Unit call() throws Exception {
                TimelineDaoImpl.this.database.beginTransaction();
                try {
                    // The affected-row count from handle is discarded, so a caller cannot tell a
                    // missing row from a successful update.
                    TimelineDaoImpl.this.updateAdapter.handle(tweet);
                    TimelineDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TimelineDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object markRead(
            final long sessionId,
            Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<>() {
            @Override
            public Unit call() throws Exception {
                // The statement is bound before the transaction opens. Its single placeholder is
                // the new sessionId written into every row currently at '0'. For example, 5 moves
                // all such rows to session 5, after which getTweetIds no longer returns them;
                // passing 0 leaves them matching.
                SupportSQLiteStatement _stmt = TimelineDaoImpl.this.sessionUpdateStatement.acquire();
                _stmt.bindLong(1, sessionId);
                TimelineDaoImpl.this.database.beginTransaction();
                try {
                    // The number of updated rows is discarded. An exception here skips
                    // setTransactionSuccessful, so endTransaction rolls the update back.
                    _stmt.executeUpdateDelete();
                    TimelineDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TimelineDaoImpl.this.database.endTransaction();
                    // The shared statement is returned only after the transaction closes, so the
                    // next acquire can reuse the compiled SQL.
                    TimelineDaoImpl.this.sessionUpdateStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateTweets(
             final List<Tweet> tweets,
             Continuation<? super Unit> continuation)
    {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list is written inside one transaction, which makes it all-or-nothing
                // and also avoids a separate commit for each row.
                TimelineDaoImpl.this.database.beginTransaction();
                try {
                    TweetInsertAdapter _adapter = TimelineDaoImpl.this.insertionAdapter;
                    // One compiled INSERT is acquired and reused for every tweet instead of being
                    // compiled per row.
                    SupportSQLiteStatement _stmt = _adapter.acquire();
                    try {
                        for (Tweet _entity : tweets) {
                            // bind overwrites all 36 placeholders each time, so no value from the
                            // previous tweet carries over into the next.
                            _adapter.bind(_stmt, _entity);
                            // With INSERT OR IGNORE, a tweet whose row would break a table
                            // constraint, such as a duplicate key, is skipped and the loop
                            // continues. The returned row id is discarded.
                            _stmt.executeInsert();
                        }
                    } finally {
                        // The statement goes back to the adapter before the commit, even when a
                        // bind or insert throws.
                        _adapter.release(_stmt);
                    }
                    // This is reached only after every element was processed; an exception skips
                    // it and endTransaction undoes all rows of this call. An empty list commits an
                    // empty transaction.
                    TimelineDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TimelineDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getPagedTweets(
            List<Tweet> tweets,
            Continuation<? super Unit> continuation
    ) {
        // The work is handed to TweetInsertCallable, built from this DAO and the list, and run
        // with the transaction flag set to true.
        TweetInsertCallable callable = new TweetInsertCallable(this, tweets);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object replaceAll(List tweets,
                             Continuation continuation) {
        // Follows the same pattern as getPagedTweets, with TweetReplaceCallable. The raw List
        // parameter means element types are not checked at compile time.
        TweetReplaceCallable callable = new TweetReplaceCallable(this, tweets);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
