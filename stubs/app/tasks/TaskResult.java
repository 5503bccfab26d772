// Stand-in for an R8-renamed library internal (Play Services Task) that the app's merged MultiDispatcher names; not served under this name.
package app.tasks;

public class TaskResult {
    Object result;
    Exception exception;
    boolean complete;

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
