/*
 * Keeps the state of one pending buildMessageNotification call in NotificationExtensionKt. The L$
 * and J$ fields carry values between steps, label holds the step and result holds the last value
 * delivered. s stores that value and calls buildMessageNotification again, passing this as its
 * last argument.
 */
package app.misc;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

@ic.e(c = "com.solvonex.mowen.albatross.ext.NotificationExtensionKt", f = "NotificationExtension.kt", l = {126, 466, 468, 470}, m = "buildMessageNotification")
public final class BuildMessageNotificationState extends ic.c_2 {
    public Context L$0;
    public List L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Iterator L$5;
    public c0.d0_2.b_2 L$6;
    public String L$7;
    public c0.s_2 L$8;
    public c0.r_2 L$9;
    public long J$0;
    public int label;
    public Object result;

    public BuildMessageNotificationState(gc.d_2<? super BuildMessageNotificationState> $completion) {
        super((gc.d_2) $completion);
    }

    @Override
    public final Object s(Object $result) {
        this.result = $result;
        // OR-ing in the sign bit marks label while the step number in its low bits stays intact.
        this.label |= Integer.MIN_VALUE;
        return NotificationExtensionKt.buildMessageNotification(null, 0, null, this);
    }
}
