// Stand-in for an R8-merged Kotlin helper (d0_2.u: a boolean read back from its box) that the app's merged
// MultiDispatcher names where the settings screen's result asks for a restart.
package kotlinx.coroutines;

public final class d0_2 {
    private d0_2() {
    }

    public static boolean u(boolean value) {
        return value;
    }
}
