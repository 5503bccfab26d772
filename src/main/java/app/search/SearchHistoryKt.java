/*
 * Persists the history list as a JSON array string under searchHistory in the default shared
 * preferences, the same key and store that HistoryAdapter reads at construction.
 */
package app.search;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public final class SearchHistoryKt {
    public static final void saveSearchHistory(Context context, ArrayList<String> arrayList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "history");

        SharedPreferences defaultSharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(this)");
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putString("searchHistory", new com.google.gson.Gson().toJson(arrayList));
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // reporting no failure.
        edit.apply();
    }
}
