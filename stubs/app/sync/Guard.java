// Stand-in for an R8-renamed library internal (Play Services synchronization helper) that the app's merged MultiDispatcher names; not served under this name.
package app.sync;

public final class Guard {
    public interface Section {
    }
}
