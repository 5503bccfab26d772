// Stand-in for an R8-renamed Firebase transport-runtime class (g3.s_2, the SQLite event store; not served
// here): the database, the context-id lookup, the cursor helper and the function interface the app's merged
// CallbackHandler names. No events are stored: there is no database and no context has an id.
package g3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class s_2 {
    public interface a_2 {
        Object apply(Object model);
    }

    public SQLiteDatabase h() {
        throw new IllegalStateException("no event store here");
    }

    public static Long x(SQLiteDatabase database, z2.s_2 context) {
        return null;
    }

    public static Object H(Cursor cursor, a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
