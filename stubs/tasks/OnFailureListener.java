// Stand-in for an R8-renamed library internal (Play Services OnFailureListener) that the app's merged ListenerAdapter names; not served under this name.
package tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
