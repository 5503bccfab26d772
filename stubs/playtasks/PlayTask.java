// Stand-in for an R8-renamed library internal (Play Core Task) that the app's merged ListenerAdapter names; not served under this name.
package playtasks;

public interface PlayTask {
    boolean isSuccessful();
}
