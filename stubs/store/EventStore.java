// Stand-in for a library internal (the transport event store) that the app's merged listener class ListenerAdapter names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package store;

public interface EventStore {
    Object cleanUp();

    Iterable<jobs.Job> loadJobs();
}
