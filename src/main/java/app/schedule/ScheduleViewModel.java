/*
 * View model that holds the database for the schedule screen, runs deletion as a coroutine, and
 * comes with a factory that builds the model from a given database.
 */
package app.schedule;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.solvonex.mowen.albatross.twitter.TwitterDatabase;

import app.ui2.ViewModelBase;

public final class ScheduleViewModel extends ViewModelBase {
    public final TwitterDatabase database;

    public ScheduleViewModel(TwitterDatabase database) {
        this.database = database;
    }

    /**
     * Deletes the row in the model's scope, off the main thread (Room refuses queries there). The
     * body is DeleteTweetContinuation's.
     */
    public final void deleteScheduledTweet(Schedule tweet) {
        // viewModelScope cancels the job when the model is cleared, so a delete still pending at
        // that point may not run.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> {
            database.getScheduleDao().delete(tweet);
            return kotlin.Unit.INSTANCE;
        });
    }

    public static final class ScheduleViewModelFactory implements ViewModelProvider.Factory {
        public final TwitterDatabase database;

        public ScheduleViewModelFactory(TwitterDatabase database) {
            this.database = database;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ScheduleViewModel(database);
        }
    }
}
