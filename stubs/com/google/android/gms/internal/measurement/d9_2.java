// Stand-in for a play-services-measurement (Firebase Analytics) internal flag holder, under the short name the
// app's merged helper class uses (d9_2.v.a().c()): the flag reads as off.
package com.google.android.gms.internal.measurement;

public final class d9_2 {
    public static final d9_2 v = new d9_2();

    public d9_2 a() {
        return this;
    }

    public Object c() {
        return Boolean.FALSE;
    }
}
