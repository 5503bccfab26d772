/*
 * Removes timeline rows by id for Room. createQuery supplies a DELETE with one placeholder, and
 * bind fills it from the Tweet's id while ignoring every other field of the object.
 */
package app.timeline;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import com.solvonex.mowen.albatross.tweet.Tweet;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TweetDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public TweetDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `timeline` WHERE `id` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        statement.bindLong(1, ((Tweet) item).id);
    }
}
