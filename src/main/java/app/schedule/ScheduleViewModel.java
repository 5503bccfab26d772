package app.schedule;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.o0_2;

import com.solvonex.mowen.albatross.twitter.TwitterDatabase;

import app.ui2.ViewModelBase;

public final class ScheduleViewModel extends ViewModelBase {
    public final TwitterDatabase database;

    public ScheduleViewModel(TwitterDatabase database) {
        this.database = database;
    }

    public static final class ScheduleViewModelFactory implements o0_2.b_2 {
        public final TwitterDatabase database;

        public ScheduleViewModelFactory(TwitterDatabase database) {
            this.database = database;
        }

        /**
         * Ignores modelClass and always builds a ScheduleViewModel, so the unchecked cast holds
         * only when that type is the one requested.
         */
        @Override
        public final <T extends l0_2> T a(Class<T> modelClass) {
            return (T) new ScheduleViewModel(database);
        }
    }
}
