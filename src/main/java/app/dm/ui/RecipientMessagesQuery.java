/*
 * Runs a Room query and maps every row to a Message, returning them as an ArrayList in cursor
 * order. MessageDaoImpl uses it as the compute step of observeByRecipient's LiveData, where the
 * invalidation tracker calls it again each time the messages table changes. getAll also calls it
 * once directly. Because the query may be rerun, call() leaves it open and closes only the cursor
 * on each run; the pooled query is released in finalize.
 */
package app.dm.ui;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.solvonex.mowen.albatross.dms.Message;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RecipientMessagesQuery implements Callable {
    public final MessageDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // The cursor is read as returned, not copied, and no cancellation signal is attached.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Columns are found by name; a missing one throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
            int recipientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientId");
            int recipientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientName");
            int recipientProfileUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recipientProfileUrl");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            int attachmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachment");
            int whoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "who");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new Message(cursor.getLong(idIndex), cursor.getLong(sessionIdIndex), cursor.getLong(recipientIdIndex), cursor.isNull(recipientNameIndex) ? null : cursor.getString(recipientNameIndex), cursor.isNull(recipientProfileUrlIndex) ? null : cursor.getString(recipientProfileUrlIndex), cursor.isNull(bodyIndex) ? null : cursor.getString(bodyIndex), cursor.isNull(attachmentIndex) ? null : cursor.getString(attachmentIndex), cursor.getInt(whoIndex), cursor.getLong(timestampIndex)));
            }
            return arrayList;
        } finally {
            // Closed on every run, even when mapping throws; the query itself stays usable for the
            // next run.
            cursor.close();
        }
    }

    public RecipientMessagesQuery(MessageDaoImpl messageDaoImpl, RoomSQLiteQuery query) {
        this.dao = messageDaoImpl;
        this.query = query;
    }
}
