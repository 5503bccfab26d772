package app.dm.ui;

import android.database.Cursor;

import app.store.ChildViews;

import com.solvonex.mowen.albatross.dms.Message;

import database.DbUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Callable behind observeSessions. Each call runs the bound query again and builds a fresh list.
 * Unlike the one-shot reads in MessageDaoImpl, call() leaves the query object alive so it can be
 * re-run. Calling g() on it is left to finalize.
 */
public final class SessionMessagesQuery implements Callable {
    public final MessageDaoImpl dao;
    public final androidx.room.u_2 query;

    @Override
    public final void finalize() {
        this.query.g();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Unlike the DAO's direct reads, this path does not call assertNotSuspendingTransaction.
        Cursor cursor = DbUtil.query(this.dao.database, this.query);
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
            // An empty list, never null, when no rows match.
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    public SessionMessagesQuery(MessageDaoImpl messageDaoImpl, androidx.room.u_2 query) {
        this.dao = messageDaoImpl;
        this.query = query;
    }
}
