package app.ui2;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * An executor that ignores the tasks it is given.
 */
public final class InlineExecutor implements Executor {

    /**
     * The runnable is dropped and never run on any thread.
     */
    @Override
    public final void execute(@NonNull Runnable runnable) {
    }
}
