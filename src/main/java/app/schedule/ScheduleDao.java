/*
 * Abstract contract for storing, deleting, observing and fetching by id the Schedule rows.
 */
package app.schedule;

import androidx.lifecycle.LiveData;

public abstract class ScheduleDao {
    public abstract long insertSchedule(Schedule tweet);

    public abstract void delete(Schedule tweet);

    public abstract LiveData observeAll();

    public abstract Schedule getById(long id);
}
