package app.dm.ui;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.store.ChildViews;

import com.solvonex.mowen.albatross.dms.Message;

import database.DbUtil;

import java.util.ArrayList;

import sqlite.SqlStatement;

/**
 * Every method calls assertNotSuspendingTransaction before touching the database, because these
 * blocking calls must not run inside a coroutine-based transaction. Each write runs in its own
 * transaction. setTransactionSuccessful is reached only if nothing threw, so a failure rolls the
 * write back.
 */
public final class MessageDaoImpl extends MessageDao {
    public final RoomDatabase database;
    public final Insertion insertAdapter;
    public final Deletion deleteAdapter;
    public final Update updateAdapter;
    public final DeleteInvalid deleteInvalidStatement;
    public final UpdateSession updateSessionStatement;

    @Override
    public final void insert(Message message) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // INSERT OR IGNORE means a message whose id already exists is skipped, not overwritten.
        // Use update to change a stored row.
        try {
            Insertion insertion = this.insertAdapter;
            SqlStatement statement = insertion.a();
            try {
                insertion.d(statement, message);
                statement.executeInsert();
            } finally {
                insertion.c(statement);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public MessageDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new Insertion(db);
        this.deleteAdapter = new Deletion(db);
        this.updateAdapter = new Update(db);
        this.deleteInvalidStatement = new DeleteInvalid(db);
        this.updateSessionStatement = new UpdateSession(db);
    }

    @Override
    public final Message findById(long id) {
        // Returns null when no row has this id. Nullable text columns map SQL NULL to null.
        androidx.room.u_2 query = androidx.room.u_2.e(1, "SELECT * FROM messages WHERE id = ? LIMIT 1");
        query.E(1, id);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DbUtil.query(db, query);
        try {
            int idIndex = ChildViews.columnIndex(cursor, "id");
            int sessionIdIndex = ChildViews.columnIndex(cursor, "sessionId");
            int recipientIdIndex = ChildViews.columnIndex(cursor, "recipientId");
            int recipientNameIndex = ChildViews.columnIndex(cursor, "recipientName");
            int recipientProfileUrlIndex = ChildViews.columnIndex(cursor, "recipientProfileUrl");
            int bodyIndex = ChildViews.columnIndex(cursor, "body");
            int attachmentIndex = ChildViews.columnIndex(cursor, "attachment");
            int whoIndex = ChildViews.columnIndex(cursor, "who");
            int timestampIndex = ChildViews.columnIndex(cursor, "timestamp");
            Message message = null;
            if (cursor.moveToFirst()) {
                message = new Message(cursor.getLong(idIndex), cursor.getLong(sessionIdIndex), cursor.getLong(recipientIdIndex), cursor.isNull(recipientNameIndex) ? null : cursor.getString(recipientNameIndex), cursor.isNull(recipientProfileUrlIndex) ? null : cursor.getString(recipientProfileUrlIndex), cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex), cursor.isNull(attachmentIndex) ? null : cursor.getString(attachmentIndex), cursor.getInt(whoIndex), cursor.getLong(timestampIndex));
            }
            return message;
        } finally {
            cursor.close();
            query.g();
        }
    }

    @Override
    public final ArrayList findAllIds() {
        // Collects ids of rows whose sessionId is 0, the same rows updateSessionId moves to a
        // given session. An entry is null if its id column is NULL.
        androidx.room.u_2 query = androidx.room.u_2.e(0, "SELECT id FROM messages WHERE sessionId = '0'");
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DbUtil.query(db, query);
        try {
            // Capacity is sized from the row count, so the list is never resized while filling.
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
            query.g();
        }
    }

    @Override
    public final void delete(Message message) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Matches by id alone, so the other fields of the message are ignored. An id not in
            // the table deletes nothing and does not throw.
            this.deleteAdapter.e(message);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void deleteInvalid() {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        DeleteInvalid deleteInvalid = this.deleteInvalidStatement;
        SqlStatement statement = deleteInvalid.a();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteInvalid.c(statement);
        }
    }

    @Override
    public final androidx.room.w_2 observeByRecipient(long recipientId) {
        // Newest first. The query object is handed to the callable, which keeps it for every
        // re-run the tracker triggers on messages changes.
        androidx.room.u_2 query = androidx.room.u_2.e(1, "SELECT * FROM messages WHERE recipientId = ? ORDER BY timestamp DESC");
        query.E(1, recipientId);
        return this.database.getInvalidationTracker().b(new String[]{"messages"}, new RecipientMessagesQuery(this, query));
    }

    @Override
    public final androidx.room.w_2 observeSessions(long sessionId) {
        // GROUP BY recipientId yields one row per recipient. ORDER BY then sorts those grouped
        // rows by timestamp, newest first.
        androidx.room.u_2 query = androidx.room.u_2.e(1, "SELECT DISTINCT * FROM messages WHERE sessionId = ? GROUP BY recipientId ORDER BY timestamp DESC");
        query.E(1, sessionId);
        return this.database.getInvalidationTracker().b(new String[]{"messages"}, new SessionMessagesQuery(this, query));
    }

    @Override
    public final Message findMessageById(long id) {
        // Same query and mapping as findById, so both return the same message for the same id, or
        // null.
        androidx.room.u_2 query = androidx.room.u_2.e(1, "SELECT * FROM messages WHERE id = ? LIMIT 1");
        query.E(1, id);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DbUtil.query(db, query);
        try {
            int idIndex = ChildViews.columnIndex(cursor, "id");
            int sessionIdIndex = ChildViews.columnIndex(cursor, "sessionId");
            int recipientIdIndex = ChildViews.columnIndex(cursor, "recipientId");
            int recipientNameIndex = ChildViews.columnIndex(cursor, "recipientName");
            int recipientProfileUrlIndex = ChildViews.columnIndex(cursor, "recipientProfileUrl");
            int bodyIndex = ChildViews.columnIndex(cursor, "body");
            int attachmentIndex = ChildViews.columnIndex(cursor, "attachment");
            int whoIndex = ChildViews.columnIndex(cursor, "who");
            int timestampIndex = ChildViews.columnIndex(cursor, "timestamp");
            Message message = null;
            if (cursor.moveToFirst()) {
                message = new Message(cursor.getLong(idIndex), cursor.getLong(sessionIdIndex), cursor.getLong(recipientIdIndex), cursor.isNull(recipientNameIndex) ? null : cursor.getString(recipientNameIndex), cursor.isNull(recipientProfileUrlIndex) ? null : cursor.getString(recipientProfileUrlIndex), cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex), cursor.isNull(attachmentIndex) ? null : cursor.getString(attachmentIndex), cursor.getInt(whoIndex), cursor.getLong(timestampIndex));
            }
            return message;
        } finally {
            cursor.close();
            query.g();
        }
    }

    @Override
    public final ArrayList findRecentByRecipient(long recipientId) {
        // At most five messages, newest first. Returns an empty list when the recipient has none.
        androidx.room.u_2 query = androidx.room.u_2.e(1, "SELECT * FROM messages WHERE recipientId = ? ORDER BY timestamp DESC LIMIT 5");
        query.E(1, recipientId);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DbUtil.query(db, query);
        try {
            int idIndex = ChildViews.columnIndex(cursor, "id");
            int sessionIdIndex = ChildViews.columnIndex(cursor, "sessionId");
            int recipientIdIndex = ChildViews.columnIndex(cursor, "recipientId");
            int recipientNameIndex = ChildViews.columnIndex(cursor, "recipientName");
            int recipientProfileUrlIndex = ChildViews.columnIndex(cursor, "recipientProfileUrl");
            int bodyIndex = ChildViews.columnIndex(cursor, "body");
            int attachmentIndex = ChildViews.columnIndex(cursor, "attachment");
            int whoIndex = ChildViews.columnIndex(cursor, "who");
            int timestampIndex = ChildViews.columnIndex(cursor, "timestamp");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new Message(cursor.getLong(idIndex), cursor.getLong(sessionIdIndex), cursor.getLong(recipientIdIndex), cursor.isNull(recipientNameIndex) ? null : cursor.getString(recipientNameIndex), cursor.isNull(recipientProfileUrlIndex) ? null : cursor.getString(recipientProfileUrlIndex), cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex), cursor.isNull(attachmentIndex) ? null : cursor.getString(attachmentIndex), cursor.getInt(whoIndex), cursor.getLong(timestampIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.g();
        }
    }

    @Override
    public final void updateSessionId(long sessionId) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        UpdateSession updateSession = this.updateSessionStatement;
        SqlStatement statement = updateSession.a();
        // This is the only parameter in the statement: the new value in SET.
        statement.bindLong(1, sessionId);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateSession.c(statement);
        }
    }

    @Override
    public final void update(Message message) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Matches on id. A message not in the table updates zero rows without error. OR ABORT
            // makes a constraint violation throw, which rolls this transaction back.
            this.updateAdapter.e(message);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static final class Insertion extends androidx.room.i_2 {
        @Override // androidx.room.i_2
        public final String b() {
            return "INSERT OR IGNORE INTO `messages` (`id`,`sessionId`,`recipientId`,`recipientName`,`recipientProfileUrl`,`body`,`attachment`,`who`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        @Override // androidx.room.i_2
        public final void d(SqlStatement statement, Object entity) {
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
            super(db, 1);
        }
    }

    public static final class Deletion extends androidx.room.i_2 {
        @Override // androidx.room.i_2
        public final String b() {
            return "DELETE FROM `messages` WHERE `id` = ?";
        }

        @Override // androidx.room.i_2
        public final void d(SqlStatement statement, Object entity) {
            statement.bindLong(1, ((Message) entity).id);
        }

        public Deletion(RoomDatabase db) {
            super(db, 0);
        }
    }

    public static final class Update extends androidx.room.i_2 {
        @Override // androidx.room.i_2
        public final String b() {
            return "UPDATE OR ABORT `messages` SET `id` = ?,`sessionId` = ?,`recipientId` = ?,`recipientName` = ?,`recipientProfileUrl` = ?,`body` = ?,`attachment` = ?,`who` = ?,`timestamp` = ? WHERE `id` = ?";
        }

        @Override // androidx.room.i_2
        public final void d(SqlStatement statement, Object entity) {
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
            // The WHERE id is bound from the same message.id as SET id, so an update never changes
            // a row's id.
            statement.bindLong(10, message.id);
        }

        public Update(RoomDatabase db) {
            super(db, 0);
        }
    }

    public static final class DeleteInvalid extends androidx.room.y_2 {
        @Override // androidx.room.y_2
        public final String b() {
            // Negative ids are the only rows this statement removes. Ids of zero and above are
            // kept.
            return "DELETE FROM messages WHERE id < 0";
        }

        public DeleteInvalid(RoomDatabase db) {
            super(db);
        }
    }

    public static final class UpdateSession extends androidx.room.y_2 {
        @Override // androidx.room.y_2
        public final String b() {
            // Only rows still in session 0 are moved. Binding 0 as the new value changes nothing.
            return "UPDATE messages SET sessionId = ? WHERE sessionId = '0'";
        }

        public UpdateSession(RoomDatabase db) {
            super(db);
        }
    }
}
