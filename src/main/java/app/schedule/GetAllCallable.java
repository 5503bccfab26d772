package app.schedule;

import app.store.v_2;

import android.database.Cursor;

import androidx.room.u_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds every schedule row into a list each time call runs. The query statement is kept across
 * calls and released only in finalize, so it can be rerun.
 */
public final class GetAllCallable implements Callable<List<Schedule>> {
    public final ScheduleDaoImpl dao;
    public final u_2 statement;

    public GetAllCallable(ScheduleDaoImpl dao, u_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<Schedule> call() throws Exception {
        Cursor q = t5.b_2.d(dao.db, statement);
        try {
            final int columnIndexOrThrow = v_2.B(q, "id");
            final int columnIndexOrThrow_1 = v_2.B(q, "tag");
            final int columnIndexOrThrow_2 = v_2.B(q, "fullName");
            final int columnIndexOrThrow_3 = v_2.B(q, "profileUrl");
            final int columnIndexOrThrow_4 = v_2.B(q, "body");
            final int columnIndexOrThrow_5 = v_2.B(q, "images");
            final int columnIndexOrThrow_6 = v_2.B(q, "date");
            final int columnIndexOrThrow_7 = v_2.B(q, "replyId");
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
                // date and replyId are read without a null check, unlike the other columns.
                final long tmpDate;
                tmpDate = q.getLong(columnIndexOrThrow_6);
                final long tmpReplyId;
                tmpReplyId = q.getLong(columnIndexOrThrow_7);
                item = new Schedule(tmpId, tmpTag, tmpFullName, tmpProfileUrl, tmpBody, tmpImages, tmpDate, tmpReplyId);
                result.add(item);
            }
            return result;
        } finally {
            q.close();
        }
    }

    /**
     * Releases the shared statement only when this callable is finalized, never after a single
     * call.
     */
    @Override
    public final void finalize() {
        statement.g();
    }
}
