package app.schedule;

import app.store.v_2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.u_2;
import androidx.room.w_2;

import s1.f_2;

public final class ScheduleDaoImpl extends ScheduleDao {
    public final RoomDatabase db;
    public final InsertAdapter insertAdapter;
    public final DeleteAdapter deleteAdapter;

    public ScheduleDaoImpl(RoomDatabase database) {
        db = database;
        insertAdapter = new InsertAdapter(database);
        deleteAdapter = new DeleteAdapter(database);
        new UpdateAdapter(database);
    }

    /**
     * The statement is released in the inner finally, even if binding or executing fails.
     * setTransactionSuccessful is reached only without an exception, so endTransaction otherwise
     * ends the transaction uncommitted. Because the insert uses OR IGNORE, a conflicting row is
     * skipped instead of raising an error.
     */
    @Override
    public final long insertSchedule(final Schedule tweet) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            final f_2 statement = insertAdapter.a();
            long returnResult;
            try {
                insertAdapter.d(statement, tweet);
                returnResult = statement.w0();
            } finally {
                insertAdapter.c(statement);
            }
            db.setTransactionSuccessful();
            return returnResult;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void delete(final Schedule tweet) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deleteAdapter.e(tweet);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final w_2 observeAll() {
        // Takes no bound arguments and returns the newest date first.
        final u_2 sql = u_2.e(
                /*size*/ 0,
                /*sql*/ "SELECT * FROM schedule ORDER BY date DESC");

        // The split yields the single table name, schedule, for the invalidation tracker to watch.
        String[] tables = "schedule".split(" ");
        return db.getInvalidationTracker()
                .b(tables, new GetAllCallable(this, sql));
    }

    @Override
    public final Schedule getById(long id) {
        // The id is bound as a long at index 1, the only placeholder.
        final u_2 sql = u_2.e(1, "SELECT * FROM schedule WHERE id = ?");
        sql.E(1, id);

        db.assertNotSuspendingTransaction();

        Cursor q = t5.b_2.d(db, sql);
        try {
            // Columns are located by name, so the table's column order does not matter here.
            final int columnIndexOrThrow = v_2.B(q, "id");
            final int columnIndexOrThrow_1 = v_2.B(q, "tag");
            final int columnIndexOrThrow_2 = v_2.B(q, "fullName");
            final int columnIndexOrThrow_3 = v_2.B(q, "profileUrl");
            final int columnIndexOrThrow_4 = v_2.B(q, "body");
            final int columnIndexOrThrow_5 = v_2.B(q, "images");
            final int columnIndexOrThrow_6 = v_2.B(q, "date");
            final int columnIndexOrThrow_7 = v_2.B(q, "replyId");
            Schedule tweet = null;
            // Only the first row is read. If no row matches, null is returned.
            if (q.moveToFirst()) {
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
                final long tmpDate = q.getLong(columnIndexOrThrow_6);
                final long tmpReplyId = q.getLong(columnIndexOrThrow_7);
                tweet = new Schedule(tmpId, tmpTag, tmpFullName, tmpProfileUrl, tmpBody, tmpImages, tmpDate, tmpReplyId);
            }

            return tweet;
        } finally {
            q.close();
            sql.g();
        }
    }
}
