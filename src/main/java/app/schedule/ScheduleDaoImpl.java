/*
 * Room data-access implementation for the schedule table, built on a single database. Writes go
 * through statement adapters inside a transaction that commits only if no exception escapes.
 * observeAll hands its query to a GetAllCallable behind a LiveData, while getById runs its query
 * at once and returns the first matching row or null.
 */
package app.schedule;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteStatement;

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

    @Override
    public final long insertSchedule(final Schedule tweet) {
        // Rejects calls made from inside a suspending transaction before any work starts.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            // acquire hands out the adapter's statement, and the inner finally gives it back even
            // if bind or executeInsert throws.
            final SupportSQLiteStatement statement = insertAdapter.acquire();
            long returnResult;
            try {
                insertAdapter.bind(statement, tweet);
                // executeInsert returns the new row id, or -1 when nothing was inserted, as when
                // OR IGNORE skips a conflict.
                returnResult = statement.executeInsert();
            } finally {
                insertAdapter.release(statement);
            }
            // Reached only when the insert did not throw; without it, endTransaction rolls the
            // work back.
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
            // handle binds the entity's id and runs the delete; the count of removed rows it
            // returns is dropped.
            deleteAdapter.handle(tweet);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final LiveData observeAll() {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(
                /*sql*/ "SELECT * FROM schedule ORDER BY date DESC",
                /*size*/ 0);

        // Splitting on a space yields the one-element array {"schedule"}, the table whose changes
        // rerun the query.
        String[] tables = "schedule".split(" ");
        // false marks the query as not run in a transaction. The LiveData reruns GetAllCallable
        // whenever the table is invalidated, and that callable, not this method, releases sql.
        return db.getInvalidationTracker()
                .createLiveData(tables, false, new GetAllCallable(this, sql));
    }

    @Override
    public final Schedule getById(long id) {
        // One placeholder, bound to the requested id at index 1.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM schedule WHERE id = ?", 1);
        sql.bindLong(1, id);

        db.assertNotSuspendingTransaction();

        Cursor q = DBUtil.query(db, sql, false, null);
        try {
            // Columns are looked up before moveToFirst, so a missing column throws even when no
            // row matches.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(q, "id");
            final int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(q, "tag");
            final int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(q, "fullName");
            final int columnIndexOrThrow_3 = CursorUtil.getColumnIndexOrThrow(q, "profileUrl");
            final int columnIndexOrThrow_4 = CursorUtil.getColumnIndexOrThrow(q, "body");
            final int columnIndexOrThrow_5 = CursorUtil.getColumnIndexOrThrow(q, "images");
            final int columnIndexOrThrow_6 = CursorUtil.getColumnIndexOrThrow(q, "date");
            final int columnIndexOrThrow_7 = CursorUtil.getColumnIndexOrThrow(q, "replyId");
            Schedule tweet = null;
            // Only the first row is read; with no match, tweet stays null and null is returned.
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
                final long tmpDate = q.getLong(columnIndexOrThrow_6);
                final long tmpReplyId = q.getLong(columnIndexOrThrow_7);
                tweet = new Schedule(tmpId, tmpTag, tmpFullName, tmpProfileUrl, tmpBody, tmpImages, tmpDate, tmpReplyId);
            }

            return tweet;
        } finally {
            // Both the cursor and the query are freed here because, unlike in observeAll, this
            // query runs exactly once.
            q.close();
            sql.release();
        }
    }
}
