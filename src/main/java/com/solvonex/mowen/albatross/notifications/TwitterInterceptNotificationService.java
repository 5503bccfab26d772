/*
 * Listens to posted notifications and takes over those from one fixed app package. For each match
 * it makes sure this app's channels exist, hands the notification's extras to a coroutine, and
 * removes the original from the shade. The work runs in a scope owned by the service, and
 * onDestroy cancels that scope.
 */
package com.solvonex.mowen.albatross.notifications;

import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import kotlinx.coroutines.CoroutineScopeKt;

import notifications.TwitterInterceptCoroutine;

import app.misc.NotificationsKt;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;

public final class TwitterInterceptNotificationService extends NotificationListenerService {
    /**
     * A scope on the default dispatcher with its own Job, so cancelling it stops every coroutine
     * launched from this service.
     */
    public final CoroutineScope scope;

    public TwitterInterceptNotificationService() {
        CompletableJob job = JobKt.Job(null);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        if (sbn != null && "com.twitter.android".equals(sbn.getPackageName())) {
            // Notification channels exist only on API 26 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationsKt.createNotificationChannels(this);
            }
            // Extras are read before the original is cancelled, and the coroutine receives them
            // together with the notification.
            Bundle extras = sbn.getNotification().extras;
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new TwitterInterceptCoroutine(extras, sbn, this, null));
            // The original is cancelled right after the launch, without waiting for the coroutine
            // to finish.
            cancelNotification(sbn.getKey());
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the scope before the service goes away, so coroutines that have not finished
        // stop.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }
}
