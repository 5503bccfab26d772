// Stand-in for a library internal (a deferred component of the component runtime) that the app's merged listener class ListenerAdapter names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package components;

public class DeferredComponent {
    public inject.DeferredHandler handler = new inject.EmptyHandler();
    public final java.util.List<inject.Provider> pending = new java.util.ArrayList<>();
}
