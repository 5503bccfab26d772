// Stand-in for an R8-renamed library internal (Play Services TaskCompletionSource) that the app's merged MultiDispatcher names; not served under this name.
package app.tasks;

public final class TaskSource {
    public final TaskResult task = new TaskResult();

    public void setResult(Object result) {
        task.result = result;
        task.complete = true;
    }

    public void setException(Exception error) {
        task.exception = error;
        task.complete = true;
    }
}
