// Stand-in for app.util.a_2, Firebase Performance's logger (AndroidLogger) under its R8 name, as app.util2.BundleHolder
// (the library's ImmutableBundle) names it; d() is getInstance(). Firebase is not served here, and it logs nothing.
package app.util;

public final class a_2 {
    private static final a_2 instance = new a_2();

    private a_2() {
    }

    public static a_2 d() {
        return instance;
    }
}
