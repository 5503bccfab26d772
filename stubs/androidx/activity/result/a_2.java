// Stand-in for the R8-renamed form of AndroidX Activity's ActivityResult (a_2: result code h, data v) that the app's
// merged MultiDispatcher and ListenerAdapter name in branches nothing registers; registered launchers deliver the real
// androidx.activity.result.ActivityResult.
package androidx.activity.result;

import android.content.Intent;

public class a_2 {
    /** The result code (-1 is Activity.RESULT_OK). */
    public int h;
    /** The returned intent, or null. */
    public Intent v;

    public a_2(int resultCode, Intent data) {
        this.h = resultCode;
        this.v = data;
    }
}
