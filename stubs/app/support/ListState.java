// Stand-in for an R8-renamed library internal (Guava list state) that the app's merged MultiDispatcher names; not served under this name.
package app.support;

public final class ListState {
}
