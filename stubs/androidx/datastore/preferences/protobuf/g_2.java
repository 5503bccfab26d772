// Stand-in for the R8-made null check of an unboxed enum value (0 stands for null) that R8 placed in this library class; ClickRouter's stats branch calls it.
package androidx.datastore.preferences.protobuf;

public final class g_2 {
    public static void d(String name, int value) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
