// Stand-in for an R8-renamed library internal (the transport work initializer that reschedules stored jobs) that
// the app's merged ListenerAdapter names in a branch no app code reaches.
package app.handlers;

import jobs.Job;
import store.EventStore;

public final class JobReplayer {
    public EventStore eventStore;
    public WorkScheduler workScheduler;

    public interface WorkScheduler {
        void schedule(Job job, int attempt);
    }
}
