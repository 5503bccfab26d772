// Stand-in for an R8-renamed Firebase transport-runtime class (f3.n_2, the uploader; not served here): its
// event store (c), read by the app's merged CallbackHandler. Nothing is uploaded.
package f3;

public class n_2 {
    public final Store c = new Store();

    public static class Store {
        public Object k0(z2.s_2 context) {
            return null;
        }
    }
}
