// Stand-in for an R8-renamed library internal (Play Services Continuation) that the app's merged MultiDispatcher names; not served under this name.
package app.tasks;

public interface TaskListener {
    Object onComplete(TaskResult task);
}
