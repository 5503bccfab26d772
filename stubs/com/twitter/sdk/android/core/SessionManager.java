// Stand-in for Twitter Kit's com.twitter.sdk.android.core.SessionManager (twitter-core, not served here):
// the signed-in sessions by user id and the active one, kept in SharedPreferences so they survive restarts.
package com.twitter.sdk.android.core;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads every session_ JSON entry and the active_session entry from the preferences when built,
 * then mirrors each change to memory and preferences with apply(). The first session stored while
 * none is active becomes active, and clearing the active id drops that entry too. Example:
 * setSession(5, s) with no active session writes session_5 and active_session.
 */
public class SessionManager<T extends Session> {
    private static final String ACTIVE_KEY = "active_session";
    private static final String SESSION_PREFIX = "session_";

    private final SharedPreferences preferences;
    private final Class<T> sessionClass;
    private final Gson gson = new Gson();
    private final Map<Long, T> sessionMap = new LinkedHashMap<>();
    private T activeSession;

    SessionManager(SharedPreferences preferences, Class<T> sessionClass) {
        this.preferences = preferences;
        this.sessionClass = sessionClass;
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(SESSION_PREFIX) && entry.getValue() instanceof String) {
                T session = gson.fromJson((String) entry.getValue(), sessionClass);
                sessionMap.put(session.getId(), session);
            }
        }
        String active = preferences.getString(ACTIVE_KEY, null);
        if (active != null) {
            activeSession = gson.fromJson(active, sessionClass);
        }
    }

    public synchronized T getActiveSession() {
        return activeSession;
    }

    /** Stores the session and makes it the active one. */
    public synchronized void setActiveSession(T session) {
        if (session == null) {
            throw new IllegalArgumentException("Session must not be null!");
        }
        setSession(session.getId(), session);
        activeSession = session;
        preferences.edit().putString(ACTIVE_KEY, gson.toJson(session)).apply();
    }

    public synchronized void clearActiveSession() {
        if (activeSession != null) {
            clearSession(activeSession.getId());
        }
    }

    public synchronized T getSession(long id) {
        return sessionMap.get(id);
    }

    /** Stores the session under the id; with no active session yet it becomes the active one. */
    public synchronized void setSession(long id, T session) {
        if (session == null) {
            throw new IllegalArgumentException("Session must not be null!");
        }
        sessionMap.put(id, session);
        SharedPreferences.Editor editor = preferences.edit().putString(SESSION_PREFIX + id, gson.toJson(session));
        if (activeSession == null) {
            activeSession = session;
            editor.putString(ACTIVE_KEY, gson.toJson(session));
        }
        editor.apply();
    }

    public synchronized void clearSession(long id) {
        SharedPreferences.Editor editor = preferences.edit().remove(SESSION_PREFIX + id);
        if (activeSession != null && activeSession.getId() == id) {
            activeSession = null;
            editor.remove(ACTIVE_KEY);
        }
        sessionMap.remove(id);
        editor.apply();
    }

    public synchronized Map<Long, T> getSessionMap() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(sessionMap));
    }
}
