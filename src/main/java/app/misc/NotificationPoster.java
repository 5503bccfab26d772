/*
 * Posts a stored notification under a caller-chosen id with a null tag, choosing the route from
 * the notification's extras. When the extras carry a true android.support.useSideChannel flag, it
 * goes through NotificationManagerCompat and then cancels that id on the platform manager.
 * Otherwise it is posted straight to the platform NotificationManager.
 */
package app.misc;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;

import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPoster {
    public final Context context;
    public final Notification notification;

    public NotificationPoster(Context context, Notification notification) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Not null-checked; a null notification fails in post when its extras are read.
        this.notification = notification;
    }

    public final void post(int i) {
        final Context context = this.context;
        NotificationManagerCompat notifier = NotificationManagerCompat.from(context);
        Notification notification = this.notification;
        BaseBundle bundle = notification.extras;
        boolean z = false;
        // Missing extras or an absent key count as false, which selects the direct platform route.
        if (bundle != null && bundle.getBoolean("android.support.useSideChannel")) {
            z = true;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (z) {
            notifier.notify(i, notification);
            notificationManager.cancel(null, i);
        } else {
            notificationManager.notify(null, i, notification);
        }
    }
}
