// Stand-in for an R8-renamed Firebase transport-runtime merged lambda (g3.k_2; not served here): kind 3 reads
// whether the cursor has a row.
package g3;

import android.database.Cursor;

public final class k_2 implements s_2.a_2 {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object model) {
        return ((Cursor) model).moveToNext();
    }
}
