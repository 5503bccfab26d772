// Stand-in for an R8-renamed library internal (Play Services Continuation) that the app's merged ListenerAdapter names; not served under this name.
package tasks;

public interface Continuation {
    Object then(Task task);
}
