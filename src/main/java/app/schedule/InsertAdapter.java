/*
 * Binds all eight Schedule fields to the insert statement, in the same order as the column list in
 * createQuery.
 */
package app.schedule;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertAdapter extends EntityInsertionAdapter {

    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        Schedule entity = (Schedule) o;
        // Each nullable field binds SQL NULL when absent rather than passing null to bindString or
        // bindLong. Placeholders are 1-based, so id is 1 and replyId is 8.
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
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips a row that breaks a constraint, such as an existing id, without raising
        // an error; the insert then reports that no new row was added.
        return "INSERT OR IGNORE INTO `schedule` (`id`,`tag`,`fullName`,`profileUrl`,`body`,`images`,`date`,`replyId`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
