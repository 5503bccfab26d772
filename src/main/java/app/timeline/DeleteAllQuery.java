/*
 * Supplies a shared, reusable Room statement that removes every row of the timeline table in one
 * execution.
 */
package app.timeline;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllQuery extends SharedSQLiteStatement {
    public DeleteAllQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM timeline";
    }
}
