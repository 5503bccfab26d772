/*
 * Supplies a shared Room statement that writes the one bound session id into every timeline row
 * whose sessionId is '0'.
 */
package app.timeline;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SessionUpdateQuery extends SharedSQLiteStatement {
    public SessionUpdateQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE timeline SET sessionId = ? WHERE sessionId = '0'";
    }
}
