// Stand-in for an R8-renamed library internal (a library view callback) that the app's merged MultiDispatcher names; not served under this name.
package app.view;

public interface ViewCallback {
}
