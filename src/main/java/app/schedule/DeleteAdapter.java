/*
 * Binds a Schedule's id as the only argument of the delete-by-id statement; the entity's other
 * fields are ignored.
 */
package app.schedule;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public DeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        Schedule entity = (Schedule) o;
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity deletes
        // nothing.
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.id);
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `schedule` WHERE `id` = ?";
    }
}
