// Stand-in for an R8-renamed library internal (library callback interfaces) that the app's merged ListenerAdapter names; not served under this name.
package ui;

public final class ActionHolder {
    public interface ActionCallback {
    }

    public interface ActionListener {
    }
}
