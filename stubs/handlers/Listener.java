// Stand-in for a library internal (a breadcrumb or event handler) that the app's merged listener class MultiListener names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package handlers;

public interface Listener {
}
