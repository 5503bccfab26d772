/*
 * Remembers the last tweet text under the userLastTweet key of the default shared preferences, so
 * a caller can compare a fresh text against it and then store the new one.
 */
package obrivo;

import android.app.Activity;
import android.content.SharedPreferences;

import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.BaseActivity;

public final class LastTweetPrefs {


    public static final boolean isDifferentFromLast(BaseActivity activity, String latestTweet) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(latestTweet, "text");
        // With nothing stored yet, the comparison is against the empty default, so any non-empty
        // text counts as different.
        return !Intrinsics.areEqual(
                activity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity), 0).getString("userLastTweet", ""),
                latestTweet
        );
    }

    public static final void saveLastTweet(Activity activity, String latestTweet) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(latestTweet, "text");
        final SharedPreferences defPrefs = activity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity), 0);
        Intrinsics.checkNotNullExpressionValue(defPrefs, "getDefaultSharedPreferences(this)");
        SharedPreferences.Editor editor = defPrefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString("userLastTweet", latestTweet);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following isDifferentFromLast already sees this text.
        editor.apply();
    }
}
