// Stand-in for an R8-renamed Firebase transport-runtime class (h3.b_2, the synchronization guard; not served
// here): only its critical-section interface, which the app's merged CallbackHandler implements. Nothing runs it.
package h3;

public final class b_2 {
    private b_2() {
    }

    public interface a_2 {
        Object g();
    }
}
