// Stand-in for an R8-renamed Play Services task (b6.h_2; not served here): whether it succeeded (k) and its
// exception (g), as the app's merged CallbackHandler reads them.
package b6;

public class h_2 {
    public final Exception exception;

    public h_2(Exception exception) {
        this.exception = exception;
    }

    public boolean k() {
        return exception == null;
    }

    public Exception g() {
        return exception;
    }
}
