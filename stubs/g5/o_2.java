// Stand-in for an R8-renamed Firebase component-runtime class (g5.o_2; not served here): only its listener
// interface, which the app's merged CallbackHandler implements. Nothing calls it.
package g5;

public final class o_2 {
    private o_2() {
    }

    public interface a_2 {
        void e(Object listener);
    }
}
