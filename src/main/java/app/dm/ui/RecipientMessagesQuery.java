package app.dm.ui;

import android.database.Cursor;

import app.store.ChildViews;

import com.solvonex.mowen.albatross.dms.Message;

import database.DbUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Callable behind observeByRecipient. Each call runs the bound query again, newest first, and
 * builds a fresh list. The query object must outlive each run because the same object is reused on
 * later runs. Calling g() on it is left to finalize.
 */
public final class RecipientMessagesQuery implements Callable {
    public final MessageDaoImpl dao;
    public final androidx.room.u_2 query;

    @Override
    public final void finalize() {
        this.query.g();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // No assertNotSuspendingTransaction here, unlike the DAO's direct reads.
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
            // An empty list, never null, when the recipient has no messages.
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    public RecipientMessagesQuery(MessageDaoImpl messageDaoImpl, androidx.room.u_2 query) {
        this.dao = messageDaoImpl;
        this.query = query;
    }
}
