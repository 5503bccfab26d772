/*
 * Wraps a copy of a Bundle, so later changes to the caller's bundle do not reach this holder. The
 * no-argument constructor starts from an empty bundle.
 */
package app.util2;

import android.os.Bundle;

import app.util.a_2;

public final class BundleHolder {
    public static final a_2 defaultInstance = a_2.d();

    public final Bundle bundle;

    public BundleHolder() {
        this(new Bundle());
    }

    public BundleHolder(Bundle bundle) {
        // Bundle.clone() is shallow: the mappings are copied, but the values they point to are
        // shared.
        this.bundle = (Bundle)bundle.clone();
    }

}
