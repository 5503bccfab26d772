package obrivo;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import oc.i_2;

import app.ui2.BaseActivity;

public final class LastTweetPrefs {


    /**
     * Reads the same default-preferences file and "userLastTweet" key that saveLastTweet writes.
     */
    public static final boolean isDifferentFromLast(BaseActivity activity, String latestTweet) {
        i_2.e("<this>", activity);
        i_2.e("text", latestTweet);
        return !i_2.a(
                activity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity), 0).getString("userLastTweet", ""),
                latestTweet
        );
    }

    public static final void saveLastTweet(Activity activity, String latestTweet) {
        i_2.e("<this>", activity);
        i_2.e("text", latestTweet);
        final SharedPreferences defPrefs = activity.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity), 0);
        i_2.d("getDefaultSharedPreferences(this)", defPrefs);
        SharedPreferences.Editor editor = defPrefs.edit();
        i_2.d("editor", editor);
        editor.putString("userLastTweet", latestTweet);
        // apply writes to disk in the background, but the new value is visible to
        // isDifferentFromLast at once.
        editor.apply();
    }
}
