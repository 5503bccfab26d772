package app.timeline;

import androidx.room.RoomDatabase;
import androidx.room.i_2;
import com.solvonex.mowen.albatross.tweet.Tweet;
import s1.f_2;

/**
 * Removes one row per Tweet, matched by id. No other field of the entity is read.
 */
public final class TweetDeleteAdapter extends i_2 {
    public TweetDeleteAdapter(final RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `timeline` WHERE `id` = ?";
    }

    @Override
    public final void d(final f_2 statement, final Object item) {
        statement.E(1, ((Tweet) item).id);
    }
}
