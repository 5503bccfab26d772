// Stand-in for an R8-renamed library internal (Play Services Tasks.forResult) that the app's merged MultiDispatcher names; not served under this name.
package app.tasks;

public final class TaskFactory {
    public static TaskResult forResult(Object result) {
        TaskSource source = new TaskSource();
        source.setResult(result);
        return source.task;
    }
}
