// Stand-in for a library internal (the transport synchronization guard) that the app's merged listener class ListenerAdapter names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package sync;

public final class SyncGuard {
    private SyncGuard() {
    }

    public interface Section {
        Object execute();
    }
}
