package com.solvonex.mowen.albatross.notifications;

import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import gc.f_2;

import notifications.TwitterInterceptCoroutine;

import app.misc.NotificationsKt;

import kotlinx.coroutines.e1_2;
import kotlinx.coroutines.g_2;
import kotlinx.coroutines.internal.d_2;
import kotlinx.coroutines.m0_2;
import kotlinx.coroutines.scheduling.c_2;

public final class TwitterInterceptNotificationService extends NotificationListenerService {
    public final d_2 scope;

    /**
     * A single scope per service instance; every intercepted notification launches its coroutine
     * in it.
     */
    public TwitterInterceptNotificationService() {
        e1_2 job = a6.d_2.d();
        c_2 dispatcher = m0_2.a;
        scope = a6.d_2.c(f_2.a_2.a_3.c(dispatcher, job));
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // Only notifications from this package are handled. Others are left as posted.
        if (sbn != null && "com.twitter.android".equals(sbn.getPackageName())) {
            // Channels exist only from API 26, and they are created before the coroutine runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationsKt.createNotificationChannels(this);
            }
            Bundle extras = sbn.getNotification().extras;
            c_2 dispatcher = m0_2.a;
            g_2.f(scope, dispatcher, 0, new TwitterInterceptCoroutine(extras, sbn, this, null), 2);
            // The original is removed right away, while the coroutine keeps working with the
            // captured sbn and extras.
            cancelNotification(sbn.getKey());
        }
    }
}
