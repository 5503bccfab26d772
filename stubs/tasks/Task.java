// Stand-in for an R8-renamed library internal (Play Services Task) that the app's merged ListenerAdapter names; not served under this name.
package tasks;

public interface Task {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
