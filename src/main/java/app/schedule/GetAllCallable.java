/*
 * Loads every row of the query it holds and maps each into a Schedule; ScheduleDaoImpl uses it as
 * the recompute function behind a Room LiveData. Column positions are found by name once per run.
 * The id and text columns are checked with isNull before reading, while date and replyId are read
 * as plain longs. The cursor is closed after each run, but the query object lives until this
 * callable is finalized, so the same statement can be rerun after every change.
 */
package app.schedule;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GetAllCallable implements Callable<List<Schedule>> {
    public final ScheduleDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public GetAllCallable(ScheduleDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<Schedule> call() throws Exception {
        // false asks for the live cursor rather than a copied one, and null gives no cancellation
        // signal.
        Cursor q = DBUtil.query(dao.db, statement, false, null);
        try {
            // getColumnIndexOrThrow throws if a column is missing, so a table lacking any of these
            // eight names fails before any row is read, even when the result is empty.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(q, "id");
            final int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(q, "tag");
            final int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(q, "fullName");
            final int columnIndexOrThrow_3 = CursorUtil.getColumnIndexOrThrow(q, "profileUrl");
            final int columnIndexOrThrow_4 = CursorUtil.getColumnIndexOrThrow(q, "body");
            final int columnIndexOrThrow_5 = CursorUtil.getColumnIndexOrThrow(q, "images");
            final int columnIndexOrThrow_6 = CursorUtil.getColumnIndexOrThrow(q, "date");
            final int columnIndexOrThrow_7 = CursorUtil.getColumnIndexOrThrow(q, "replyId");
            // The list is sized to the row count; with no rows the method returns an empty list,
            // never null.
            final List<Schedule> result = new ArrayList<>(q.getCount());
            while (q.moveToNext()) {
                final Schedule item;
                Integer tmpId;
                if (q.isNull(columnIndexOrThrow)) {
                    tmpId = null;
                } else {
                    tmpId = q.getInt(columnIndexOrThrow);
                }
                String tmpTag;
                if (q.isNull(columnIndexOrThrow_1)) {
                    tmpTag = null;
                } else {
                    tmpTag = q.getString(columnIndexOrThrow_1);
                }
                String tmpFullName;
                if (q.isNull(columnIndexOrThrow_2)) {
                    tmpFullName = null;
                } else {
                    tmpFullName = q.getString(columnIndexOrThrow_2);
                }
                String tmpProfileUrl;
                if (q.isNull(columnIndexOrThrow_3)) {
                    tmpProfileUrl = null;
                } else {
                    tmpProfileUrl = q.getString(columnIndexOrThrow_3);
                }
                String tmpBody;
                if (q.isNull(columnIndexOrThrow_4)) {
                    tmpBody = null;
                } else {
                    tmpBody = q.getString(columnIndexOrThrow_4);
                }
                String tmpImages;
                if (q.isNull(columnIndexOrThrow_5)) {
                    tmpImages = null;
                } else {
                    tmpImages = q.getString(columnIndexOrThrow_5);
                }
                final long tmpDate;
                // date and replyId are primitive longs, so they get no isNull check.
                tmpDate = q.getLong(columnIndexOrThrow_6);
                final long tmpReplyId;
                tmpReplyId = q.getLong(columnIndexOrThrow_7);
                item = new Schedule(tmpId, tmpTag, tmpFullName, tmpProfileUrl, tmpBody, tmpImages, tmpDate, tmpReplyId);
                result.add(item);
            }
            return result;
        } finally {
            // Closed in finally so that a mapping failure still frees the cursor.
            q.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is released only here, because the LiveData may run call() again after each
        // change to the table.
        statement.release();
    }
}
