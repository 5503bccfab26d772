/*
 * Implements MessageDao against the messages table of a Room database. Each read acquires a pooled
 * RoomSQLiteQuery, runs it through DBUtil.query and maps rows to Message by looking up columns by
 * name, turning NULL text into null. The cursor is closed and the query released in finally.
 * Writes run in a transaction that is marked successful only after the statement returns, so an
 * exception rolls it back. Statement wrappers are built once in the constructor and reused. The
 * two LiveData queries hand their query to a Callable that the invalidation tracker reruns when
 * the table changes.
 */
package app.dm.ui;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

import com.solvonex.mowen.albatross.dms.Message;

import androidx.room.util.DBUtil;

import androidx.lifecycle.LiveData;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MessageDaoImpl extends MessageDao {
    /**
     * Every statement and query below runs against this database; no method here caches rows.
     */
    public final RoomDatabase database;
    public final Insertion insertAdapter;
    public final Deletion deleteAdapter;
    public final Update updateAdapter;
    public final DeleteInvalid deleteInvalidStatement;
    public final UpdateSession updateSessionStatement;

    /**
     * Uses INSERT OR IGNORE, so a row that would break a uniqueness constraint is skipped without
     * error and the stored row is left unchanged.
     */
    @Override
    public final void insert(Message message) {
        RoomDatabase db = this.database;
        // Room throws here if the calling thread is inside a suspending transaction; these
        // blocking calls must not be mixed with one.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            Insertion insertion = this.insertAdapter;
            SupportSQLiteStatement statement = insertion.acquire();
            try {
                insertion.bind(statement, message);
                statement.executeInsert();
            } finally {
                // Released even when bind or executeInsert throws, so the shared statement goes
                // back to the adapter for the next call.
                insertion.release(statement);
            }
            // Without this call, endTransaction rolls back. An exception skips it, so a failed
            // insert leaves nothing behind.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Builds each statement wrapper once; every call shares them, so each use must pair acquire
     * with release.
     */
    public MessageDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new Insertion(db);
        this.deleteAdapter = new Deletion(db);
        this.updateAdapter = new Update(db);
        this.deleteInvalidStatement = new DeleteInvalid(db);
        this.updateSessionStatement = new UpdateSession(db);
    }

    /**
     * Returns the row with this id, or null when none matches; LIMIT 1 caps the result at one row
     * even if ids repeat.
     */
    @Override
    public final Message findById(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE id = ? LIMIT 1", 1);
        query.bindLong(1, id);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // Columns are found by name, so the table's column order does not matter; a missing
            // column throws IllegalArgumentException before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
            int recipientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientId");
            int recipientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientName");
            int recipientProfileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientProfileUrl");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int attachmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachment");
            int whoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "who");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            Message message = null;
            if (cursor.moveToFirst()) {
                // Only the four text columns are null-checked; a NULL name, url, body or
                // attachment reaches the constructor as null.
                message = new Message(cursor.getLong(idIndex), cursor.getLong(sessionIdIndex), cursor.getLong(recipientIdIndex), cursor.isNull(recipientNameIndex) ? null : cursor.getString(recipientNameIndex), cursor.isNull(recipientProfileUrlIndex) ? null : cursor.getString(recipientProfileUrlIndex), cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex), cursor.isNull(attachmentIndex) ? null : cursor.getString(attachmentIndex), cursor.getInt(whoIndex), cursor.getLong(timestampIndex));
            }
            return message;
        } finally {
            // The cursor is closed and the pooled query handed back even when mapping throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Collects the ids of rows whose sessionId is 0, in cursor order. These are the rows
     * updateSessionId later reassigns, so call this first to see them.
     */
    @Override
    public final ArrayList findAllIds() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM messages WHERE sessionId = '0'", 0);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // Presized to the row count so the loop never has to grow the list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Long value = null;
                if (!cursor.isNull(0)) {
                    value = Long.valueOf(cursor.getLong(0));
                }
                arrayList.add(value);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes by the message's id only and ignores the other fields; when nothing matches, the
     * table is unchanged.
     */
    @Override
    public final void delete(Message message) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.deleteAdapter.handle(message);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes every row with a negative id; for example, ids -1 and -5 are deleted while 0 and 7
     * stay.
     */
    @Override
    public final void deleteInvalid() {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        DeleteInvalid deleteInvalid = this.deleteInvalidStatement;
        // The statement is released in finally after the transaction ends, so it is returned even
        // when executeUpdateDelete throws.
        SupportSQLiteStatement statement = deleteInvalid.acquire();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteInvalid.release(statement);
        }
    }

    /**
     * Newest first. The query is not released here: RecipientMessagesQuery takes it over, reruns
     * it on each change to messages and releases it when collected.
     */
    @Override
    public final LiveData<List<Message>> observeByRecipient(long recipientId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE recipientId = ? ORDER BY timestamp DESC", 1);
        query.bindLong(1, recipientId);
        // The table array names what the tracker watches; false means reruns are not wrapped in a
        // transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new RecipientMessagesQuery(this, query));
    }

    /**
     * GROUP BY recipientId yields one row per recipient in the session, and those rows are ordered
     * by timestamp, newest first; the query passes to SessionMessagesQuery like the one above.
     */
    @Override
    public final LiveData<List<Message>> getConversations(long sessionId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT * FROM messages WHERE sessionId = ? GROUP BY recipientId ORDER BY timestamp DESC", 1);
        query.bindLong(1, sessionId);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new SessionMessagesQuery(this, query));
    }

    /**
     * Same query and mapping as findById; returns null when the id is absent.
     */
    @Override
    public final Message getById(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE id = ? LIMIT 1", 1);
        query.bindLong(1, id);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
            int recipientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientId");
            int recipientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientName");
            int recipientProfileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientProfileUrl");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int attachmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachment");
            int whoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "who");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            Message message = null;
            if (cursor.moveToFirst()) {
                message = new Message(cursor.getLong(idIndex), cursor.getLong(sessionIdIndex), cursor.getLong(recipientIdIndex), cursor.isNull(recipientNameIndex) ? null : cursor.getString(recipientNameIndex), cursor.isNull(recipientProfileUrlIndex) ? null : cursor.getString(recipientProfileUrlIndex), cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex), cursor.isNull(attachmentIndex) ? null : cursor.getString(attachmentIndex), cursor.getInt(whoIndex), cursor.getLong(timestampIndex));
            }
            return message;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns at most the five newest messages for the recipient, newest first, or an empty list
     * when there are none; eight stored messages yield the latest five.
     */
    @Override
    public final ArrayList<Message> getConversation(long recipientId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE recipientId = ? ORDER BY timestamp DESC LIMIT 5", 1);
        query.bindLong(1, recipientId);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
            int recipientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientId");
            int recipientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientName");
            int recipientProfileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientProfileUrl");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int attachmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachment");
            int whoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "who");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new Message(cursor.getLong(idIndex), cursor.getLong(sessionIdIndex), cursor.getLong(recipientIdIndex), cursor.isNull(recipientNameIndex) ? null : cursor.getString(recipientNameIndex), cursor.isNull(recipientProfileUrlIndex) ? null : cursor.getString(recipientProfileUrlIndex), cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex), cursor.isNull(attachmentIndex) ? null : cursor.getString(attachmentIndex), cursor.getInt(whoIndex), cursor.getLong(timestampIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Moves every row with sessionId 0 into the given session; after updateSessionId(42), those
     * rows read 42 and findAllIds no longer returns them.
     */
    @Override
    public final void updateSessionId(long sessionId) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        UpdateSession updateSession = this.updateSessionStatement;
        SupportSQLiteStatement statement = updateSession.acquire();
        // The single placeholder is the new session id; the 0 in the WHERE clause is fixed in the
        // SQL.
        statement.bindLong(1, sessionId);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateSession.release(statement);
        }
    }

    /**
     * Rewrites every column of the row whose id matches the message's id. With UPDATE OR ABORT, a
     * constraint violation throws, and the transaction, never marked successful, rolls back.
     */
    @Override
    public final void update(Message message) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.updateAdapter.handle(message);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every message across all sessions, newest first, by running the same mapping
     * Callable that observeByRecipient uses, but synchronously on the calling thread.
     */
    @Override
    public final ArrayList<Message> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages ORDER BY timestamp DESC", 0);
        this.database.assertNotSuspendingTransaction();
        try {
            return (ArrayList<Message>) new RecipientMessagesQuery(this, query).call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            query.release();
        }
    }

    /**
     * Deletes all rows of one session inside a transaction; a session with no rows leaves the
     * table unchanged.
     */
    @Override
    public final void clear(long sessionId) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The session is bound as a parameter, like the other statements here.
            SupportSQLiteStatement statement = db.compileStatement("DELETE FROM messages WHERE sessionId = ?");
            try {
                statement.bindLong(1, sessionId);
                statement.executeUpdateDelete();
            } finally {
                try {
                    statement.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Looks the row up first and deletes it only if found, so an unknown id does nothing; the
     * lookup and the delete are two separate calls.
     */
    @Override
    public final void deleteById(long id) {
        Message message = findById(id);
        if (message != null) {
            delete(message);
        }
    }

    /**
     * The statement behind insert(); bind fills the nine placeholders in the same order as the
     * column list.
     */
    public static final class Insertion extends EntityInsertionAdapter {
        @Override // androidx.room.i_2
        public final String createQuery() {
            return "INSERT OR IGNORE INTO `messages` (`id`,`sessionId`,`recipientId`,`recipientName`,`recipientProfileUrl`,`body`,`attachment`,`who`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        /**
         * Text fields go through bindNull when null, since bindString does not take null; numeric
         * fields are bound directly.
         */
        @Override // androidx.room.i_2
        public final void bind(SupportSQLiteStatement statement, Object entity) {
            Message message = (Message) entity;
            statement.bindLong(1, message.id);
            statement.bindLong(2, message.sessionId);
            statement.bindLong(3, message.recipientId);
            String recipientName = message.recipientName;
            if (recipientName == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, recipientName);
            }
            String recipientProfileUrl = message.recipientProfileUrl;
            if (recipientProfileUrl == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, recipientProfileUrl);
            }
            String body = message.body;
            if (body == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, body);
            }
            String attachment = message.attachment;
            if (attachment == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, attachment);
            }
            statement.bindLong(8, message.who);
            statement.bindLong(9, message.timestamp);
        }

        public Insertion(RoomDatabase db) {
            super(db);
        }
    }

    /**
     * The statement behind delete(); only the id is bound, to match the WHERE clause.
     */
    public static final class Deletion extends EntityDeletionOrUpdateAdapter {
        @Override // androidx.room.i_2
        public final String createQuery() {
            return "DELETE FROM `messages` WHERE `id` = ?";
        }

        @Override // androidx.room.i_2
        public final void bind(SupportSQLiteStatement statement, Object entity) {
            statement.bindLong(1, ((Message) entity).id);
        }

        public Deletion(RoomDatabase db) {
            super(db);
        }
    }

    /**
     * The statement behind update(). It has ten placeholders: the first nine set every column and
     * the tenth selects the row.
     */
    public static final class Update extends EntityDeletionOrUpdateAdapter {
        @Override // androidx.room.i_2
        public final String createQuery() {
            return "UPDATE OR ABORT `messages` SET `id` = ?,`sessionId` = ?,`recipientId` = ?,`recipientName` = ?,`recipientProfileUrl` = ?,`body` = ?,`attachment` = ?,`who` = ?,`timestamp` = ? WHERE `id` = ?";
        }

        @Override // androidx.room.i_2
        public final void bind(SupportSQLiteStatement statement, Object entity) {
            Message message = (Message) entity;
            statement.bindLong(1, message.id);
            statement.bindLong(2, message.sessionId);
            statement.bindLong(3, message.recipientId);
            String recipientName = message.recipientName;
            if (recipientName == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, recipientName);
            }
            String recipientProfileUrl = message.recipientProfileUrl;
            if (recipientProfileUrl == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, recipientProfileUrl);
            }
            String body = message.body;
            if (body == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, body);
            }
            String attachment = message.attachment;
            if (attachment == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, attachment);
            }
            statement.bindLong(8, message.who);
            statement.bindLong(9, message.timestamp);
            // The tenth placeholder is the WHERE id; placeholder 1 binds the same value, so the
            // row keeps its id.
            statement.bindLong(10, message.id);
        }

        public Update(RoomDatabase db) {
            super(db);
        }
    }

    /**
     * The shared statement behind deleteInvalid(); it takes no parameters.
     */
    public static final class DeleteInvalid extends SharedSQLiteStatement {
        @Override // androidx.room.y_2
        public final String createQuery() {
            return "DELETE FROM messages WHERE id < 0";
        }

        public DeleteInvalid(RoomDatabase db) {
            super(db);
        }
    }

    /**
     * The shared statement behind updateSessionId(); its one placeholder is the target session.
     */
    public static final class UpdateSession extends SharedSQLiteStatement {
        @Override // androidx.room.y_2
        public final String createQuery() {
            return "UPDATE messages SET sessionId = ? WHERE sessionId = '0'";
        }

        public UpdateSession(RoomDatabase db) {
            super(db);
        }
    }
}
