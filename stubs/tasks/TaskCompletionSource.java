// Stand-in for an R8-renamed library internal (Play Services TaskCompletionSource) that the app's merged ListenerAdapter names; not served under this name.
package tasks;

public final class TaskCompletionSource {
    public Object result;
    public Exception exception;

    public void setResult(Object result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
