package app.schedule;

import androidx.room.RoomDatabase;
import androidx.room.i_2;

import s1.f_2;

public final class DeleteAdapter extends i_2 {

    public DeleteAdapter(RoomDatabase database) {
        super(database, 0);
    }

    /**
     * Binds only id, to the single placeholder in the DELETE. All other fields are ignored.
     */
    @Override
    public final void d(f_2 statement, Object o) {
        Schedule entity = (Schedule) o;
        if (entity.id == null) {
            statement.d0(1);
        } else {
            statement.E(1, entity.id);
        }
    }

    @Override
    public final String b() {
        return "DELETE FROM `schedule` WHERE `id` = ?";
    }
}
