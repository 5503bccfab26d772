// Stand-in for an R8-renamed library internal (Kotlin's `Boolean? == true`) that the app's merged MultiDispatcher
// (the settings screen's restart result) and ClickDispatcher name; not served under this name.
package kotlinx.coroutines;

public final class d0_2 {
    private d0_2() {
    }

    public static boolean u(Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}
