// Stand-in for an R8-renamed Play Services tasks interface (b6.a_2, a task continuation; not served here),
// which the app's merged CallbackHandler implements for Remote Config's fetch. Nothing runs it.
package b6;

public interface a_2 {
    Object b(h_2 task);
}
