package app.tweet.ui;

import android.content.Context;
import android.graphics.Color;

import app.settings2.AppPreferences;
import oc.i_2;

/**
 * Display options are read once from preferences when the object is built. Later preference
 * changes are not seen by an existing instance.
 */
public final class TweetDisplaySettings {
    public final boolean showCards;
    public final boolean condensed;
    public final int nameDisplayMode;
    public final boolean showSource;
    public final boolean showTimestamp;
    public final float textScale;
    public final int ownTweetColor;


    /**
     * Loads settings from the app preferences
     */
    public TweetDisplaySettings(Context context) {
        i_2.e("context", context);
        AppPreferences prefs = new AppPreferences(context);

        showCards = prefs.getPreferences().getBoolean("showCards", true);
        condensed = prefs.getPreferences().getBoolean("condensed", false);

        final String nameDisplayDefault = "Both";
        String decoded = prefs.getPreferences().getString("nameDisplay", nameDisplayDefault);
        // If the lookup gives null, the value falls back to "Both", which maps to -1 below.
        if (decoded == null) {
            decoded = nameDisplayDefault;
        }

        // 1: username only, 2: full name only, -1: both or any other value
        nameDisplayMode = i_2.a(decoded, "Username")
            ? 1
            : i_2.a(decoded, "Full Name")
                ? 2
                : -1;


        showSource = prefs.getPreferences().getBoolean("source", true);
        showTimestamp = prefs.getPreferences().getBoolean("timestamp", false);

        textScale = prefs.getFontScale();
        // Defaults to white when no colour is stored.
        ownTweetColor = prefs.getPreferences().getInt("ownTweetColor", Color.WHITE);
    }
}
