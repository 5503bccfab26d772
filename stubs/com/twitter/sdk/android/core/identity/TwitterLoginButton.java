// Stand-in for Twitter Kit's com.twitter.sdk.android.core.identity.TwitterLoginButton (twitter-core, not served
// here): a plain sign-in button. Pressing it asks the API server (system property albatross.api.base, default the
// real host) for the signed-in user's access token at POST /oauth/access_token, makes that session the active one
// and passes it to the callback on the main thread.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A click starts a background thread that POSTs an empty form to the host's /oauth/access_token
 * and parses the reply into a session. On the main thread it then makes that session active and
 * calls success; any failure goes to failure() on the main thread. Unlike Twitter Kit, which opens
 * an authorization screen and finishes in onActivityResult, no screen opens here and
 * onActivityResult does nothing.
 */
public class TwitterLoginButton extends Button {
    /** Setting that points the sign-in at another API host, e.g. a local stand-in server. */
    public static final String API_BASE_PROPERTY = "albatross.api.base";
    static final String DEFAULT_API_BASE = "https://api.twitter.com";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        this(context, null);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getText() == null || getText().length() == 0) {
            setText("Log in");
        }
        super.setOnClickListener(view -> signIn());
    }

    public void setCallback(Callback<TwitterSession> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Callback cannot be null");
        }
        this.callback = callback;
    }

    public Callback<TwitterSession> getCallback() {
        return callback;
    }

    /** The sign-in runs without an authorization activity, so there is no activity result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void signIn() {
        final Callback<TwitterSession> callback = this.callback;
        if (callback == null) {
            throw new IllegalStateException("Callback must not be null, did you call setCallback?");
        }
        new Thread(() -> {
            try {
                TwitterSession session = requestAccessToken();
                mainHandler.post(() -> {
                    TwitterCore.getInstance().getSessionManager().setActiveSession(session);
                    callback.success(new Result<>(session, null));
                });
            } catch (Exception e) {
                mainHandler.post(() -> callback.failure(new TwitterException("Authorization failed: " + e.getMessage(), e)));
            }
        }, "TwitterLoginButton").start();
    }

    private static TwitterSession requestAccessToken() throws Exception {
        String base = System.getProperty(API_BASE_PROPERTY, DEFAULT_API_BASE);
        HttpURLConnection connection = (HttpURLConnection) new URL(base.replaceAll("/+$", "") + "/oauth/access_token").openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().close();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new TwitterException("HTTP " + code);
            }
            Map<String, String> fields = new HashMap<>();
            // Example: oauth_token=a&oauth_token_secret=b&user_id=7 gives a session for user 7;
            // pairs with no key before = are skipped, and a missing token, secret or user id
            // fails.
            for (String pair : readAll(connection.getInputStream()).split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
            String token = fields.get("oauth_token");
            String secret = fields.get("oauth_token_secret");
            String userId = fields.get("user_id");
            if (token == null || secret == null || userId == null) {
                throw new TwitterException("Failed to get access token");
            }
            return new TwitterSession(new TwitterAuthToken(token, secret), Long.parseLong(userId), fields.get("screen_name"));
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
