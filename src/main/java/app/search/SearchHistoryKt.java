package app.search;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public final class SearchHistoryKt {
    public static final void saveSearchHistory(Context context, ArrayList<String> arrayList) {
        oc.i_2.e("<this>", context);
        oc.i_2.e("history", arrayList);

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences defaultSharedPreferences = context.getSharedPreferences(androidx.preference.e.b(context), 0);
        oc.i_2.d("getDefaultSharedPreferences(this)", defaultSharedPreferences);
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        oc.i_2.d("editor", edit);
        // Stored as a JSON array under "searchHistory", the key HistoryAdapter reads back. apply()
        // writes asynchronously.
        edit.putString("searchHistory", new u9.e().h(arrayList));
        edit.apply();
    }
}
