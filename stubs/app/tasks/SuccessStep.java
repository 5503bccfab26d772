// Stand-in for an R8-renamed library internal (Play Services SuccessContinuation) that the app's merged MultiDispatcher names; not served under this name.
package app.tasks;

public interface SuccessStep {
    TaskResult fetchConfig(Object o);
}
