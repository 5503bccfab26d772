package app.schedule;

import androidx.room.w_2;

/**
 * Data access for the schedule table, implemented by ScheduleDaoImpl.
 */
public abstract class ScheduleDao {
    public abstract long insertSchedule(Schedule tweet);

    public abstract void delete(Schedule tweet);

    public abstract w_2 observeAll();

    public abstract Schedule getById(long id);
}
