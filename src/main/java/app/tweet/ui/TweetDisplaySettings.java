/*
 * Reads the display options once from the app preferences into final fields, so each instance is a
 * snapshot and a new one is needed to see later preference changes. The last few fields are
 * aliases copied from values read earlier in the constructor.
 */
package app.tweet.ui;

import android.content.Context;
import android.graphics.Color;

import app.settings2.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class TweetDisplaySettings {
    public final boolean showCards;
    public final boolean condensed;
    public final int nameDisplayMode;
    public final boolean showSource;
    public final boolean showTimestamp;
    public final float textScale;
    public final int ownTweetColor;
    /** Screens open with shared-element transitions. */
    public final boolean transitions;
    /** showTimestamp and condensed under the names the reply and quote rows' bindings read. */
    public final boolean showTime;
    public final boolean absoluteTime;
    public final boolean compact;


    /**
     * Loads settings from the app preferences
     */
    public TweetDisplaySettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppPreferences prefs = new AppPreferences(context);

        showCards = prefs.getPreferences().getBoolean("showCards", true);
        condensed = prefs.getPreferences().getBoolean("condensed", false);

        final String nameDisplayDefault = "Both";
        String decoded = prefs.getPreferences().getString("nameDisplay", nameDisplayDefault);
        // Puts the default back if getString yields null, so the comparisons below always see a
        // string.
        if (decoded == null) {
            decoded = nameDisplayDefault;
        }

        // 1: username only, 2: full name only, -1: both or any other value
        nameDisplayMode = Intrinsics.areEqual(decoded, "Username")
            ? 1
            : Intrinsics.areEqual(decoded, "Full Name")
                ? 2
                : -1;


        showSource = prefs.getPreferences().getBoolean("source", true);
        showTimestamp = prefs.getPreferences().getBoolean("timestamp", false);

        textScale = prefs.getFontScale();
        // Defaults to opaque white when no colour has been saved, and the value is a packed ARGB
        // int.
        ownTweetColor = prefs.getPreferences().getInt("ownTweetColor", Color.WHITE);
        transitions = prefs.getPreferences().getBoolean("transitions", true);
        // absoluteTime follows the same timestamp preference, so turning timestamps on also
        // selects absolute times.
        showTime = showTimestamp;
        absoluteTime = showTimestamp;
        compact = condensed;
    }

    /** The current settings. */
    public static TweetDisplaySettings get(Context context) {
        // Builds a new instance, so every call rereads all the preferences and nothing is cached.
        return new TweetDisplaySettings(context);
    }
}
