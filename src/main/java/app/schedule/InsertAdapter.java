package app.schedule;

import androidx.room.RoomDatabase;
import androidx.room.i_2;

import s1.f_2;

public final class InsertAdapter extends i_2 {

    public InsertAdapter(RoomDatabase database) {
        super(database, 1);
    }

    /**
     * Indexes 1 to 8 follow the column order in b(). A null field is bound with d0 so that it
     * stores as NULL, while date and replyId are always bound as values.
     */
    @Override
    public final void d(f_2 statement, Object o) {
        Schedule entity = (Schedule) o;
        if (entity.id == null) {
            statement.d0(1);
        } else {
            statement.E(1, entity.id);
        }
        if (entity.tag == null) {
            statement.d0(2);
        } else {
            statement.r(2, entity.tag);
        }
        if (entity.fullName == null) {
            statement.d0(3);
        } else {
            statement.r(3, entity.fullName);
        }
        if (entity.profileUrl == null) {
            statement.d0(4);
        } else {
            statement.r(4, entity.profileUrl);
        }
        if (entity.body == null) {
            statement.d0(5);
        } else {
            statement.r(5, entity.body);
        }
        if (entity.images == null) {
            statement.d0(6);
        } else {
            statement.r(6, entity.images);
        }
        statement.E(7, entity.date);
        statement.E(8, entity.replyId);
    }

    /**
     * OR IGNORE skips a row that conflicts with an existing one instead of failing the insert.
     */
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `schedule` (`id`,`tag`,`fullName`,`profileUrl`,`body`,`images`,`date`,`replyId`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
