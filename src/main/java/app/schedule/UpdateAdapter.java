/*
 * Binds a Schedule for the update-by-id statement, which rewrites every column of the row whose id
 * matches.
 */
package app.schedule;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public UpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        Schedule entity = (Schedule) o;
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.id);
        }
        if (entity.tag == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.tag);
        }
        if (entity.fullName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.fullName);
        }
        if (entity.profileUrl == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.profileUrl);
        }
        if (entity.body == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.body);
        }
        if (entity.images == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.images);
        }
        statement.bindLong(7, entity.date);
        statement.bindLong(8, entity.replyId);
        // id is bound twice, once as the new value at 1 and once at 9 to find the row, so the key
        // itself never changes; a null id matches no row.
        if (entity.id == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, entity.id);
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT stops the statement on a constraint violation, undoing only its own changes and
        // raising an error, while earlier statements in the transaction stay.
        return "UPDATE OR ABORT `schedule` SET `id` = ?,`tag` = ?,`fullName` = ?,`profileUrl` = ?,`body` = ?,`images` = ?,`date` = ?,`replyId` = ? WHERE `id` = ?";
    }
}
