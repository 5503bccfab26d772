package app.schedule;

import androidx.room.RoomDatabase;
import androidx.room.i_2;

import s1.f_2;

public final class UpdateAdapter extends i_2 {

    public UpdateAdapter(RoomDatabase database) {
        super(database, 0);
    }

    /**
     * Indexes 1 to 8 set the columns in the order given in b(). Index 9 is the WHERE id, bound
     * from the same id as index 1.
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
        if (entity.id == null) {
            statement.d0(9);
        } else {
            statement.E(9, entity.id);
        }
    }

    /**
     * Nine placeholders: eight for SET and the last for the WHERE id. OR ABORT makes a constraint
     * conflict fail the statement.
     */
    @Override
    public final String b() {
        return "UPDATE OR ABORT `schedule` SET `id` = ?,`tag` = ?,`fullName` = ?,`profileUrl` = ?,`body` = ?,`images` = ?,`date` = ?,`replyId` = ? WHERE `id` = ?";
    }
}
