/*
 * Writes string, float, long and boolean values to SharedPreferences that are loaded lazily.
 * initPrefs hands the context to an InitPrefsTask on the executor while prefs is null. Each put
 * method first triggers that with the app context, then skips its write if prefs is still null
 * right afterwards. prefs is volatile, so every put reads its latest value without taking a lock.
 */
package app.perf;

import android.content.Context;
import android.content.SharedPreferences;

import core.AppInstance;
import logging.Logger;
import tasks.InitPrefsTask;

import java.util.concurrent.ExecutorService;

public final class DeferredPrefs {

    public static DeferredPrefs instance;
    public final ExecutorService executor;
    public static final Logger logger = Logger.getInstance();
    public volatile SharedPreferences prefs;

    public DeferredPrefs(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Synchronized, but every call that finds prefs null submits another task; nothing records
     * that one is already pending.
     */
    public final synchronized void initPrefs(final Context context) {
        if (context == null) {
            return;
        }
        if (prefs == null) {
            executor.execute(new InitPrefsTask(13, this, context));
        }
    }

    public final void putString2(final String key, final String value) {
        if (prefs == null) {
            // The recheck below succeeds only if prefs is non-null by then; otherwise this write
            // is skipped, not queued.
            initPrefs(getContext());
            if (prefs == null) {
                return;
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        // A null value removes the key instead of storing null.
        if (value == null) {
            editor = editor.remove(key);
        } else {
            editor = editor.putString(key, value);
        }
        // apply updates the in-memory values at once, writes to disk in the background and reports
        // no failure.
        editor.apply();
    }
    public final void putFloat2(final String key, final float value) {
        if (prefs == null) {
            initPrefs(getContext());
            if (prefs == null) {
                return;
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }
    /**
     * Takes the value before the key, unlike the other put methods.
     */
    public final void putLong2(final long value, final String key) {
        if (prefs == null) {
            initPrefs(getContext());
            if (prefs == null) {
                return;
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }
    public final void putBoolean2(
            final String key, final boolean value) {
        if (prefs == null) {
            initPrefs(getContext());
            if (prefs == null) {
                return;
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    // Returns null while the app instance is not initialized.
    public static Context getContext() {
        Context context = null;
        try {
            // Used only as a probe: an IllegalStateException here means there is no instance yet,
            // and null is returned.
            AppInstance.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
        AppInstance app = AppInstance.getInstance();
        // start is called on every lookup, before the context field is read.
        app.start();
        context = app.context;
        return context;
    }
}
