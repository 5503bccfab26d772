/*
 * Wraps the app's default SharedPreferences behind typed getters that use fixed keys and
 * fallbacks. The preferences object is created on the first getPreferences call and reused
 * afterwards. Every getter and setter reads through that single instance, including the aliases
 * getPrefs, getSharedPreferences, getTextScale, isExpanded and showReplies. Within this class,
 * only setLastRead writes.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DiffUtil;

import com.solvonex.mowen.albatross.search.Filter;
import com.solvonex.mowen.albatross.filter.TweetFilter;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppPreferences {
    public final Context context;
    /**
     * Holds the SharedPreferences factory; kotlin.Lazy runs it once, on first access, and caches
     * the result.
     */
    public final kotlin.Lazy prefsLazy;

    public AppPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        final class SharedPreferencesFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return PreferenceManager.getDefaultSharedPreferences(AppPreferences.this.context);
            }

            public SharedPreferencesFactory() {
                super(0);
            }
        }
        // The local class captures this instance, so the context it reads is the one assigned just
        // above.
        this.prefsLazy = kotlin.LazyKt.lazy(new SharedPreferencesFactory());
    }

    public final List<TweetFilter> getFilters() {
        DiffUtil.ItemCallback diffCallback = TweetFilter.DIFF_CALLBACK;
        SharedPreferences sharedPreferences = getPreferences();
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "preferences");
        // Filter parsing is handed to the TweetFilter companion, which reads straight from the
        // preferences object.
        return TweetFilter.Companion.loadFilters(sharedPreferences);
    }

    public final Filter getSearchFilter() {
        SharedPreferences preferences = getPreferences();
        String string = preferences.getString("searchFilter", "");
        if (string == null) {
            string = "";
        }
        boolean z = true;
        // An absent or empty value yields the default filter: type 0 with all three flags true.
        if (string.length() == 0) {
            return new Filter(0, true, true, true);
        }
        // Stored as "type::flag::flag[::flag]"
        List parts = kotlin.text.StringsKt.split(string, new String[]{"::"}, false, 0);
        // A non-numeric first part becomes 0. For example, "2::true::false" splits into three
        // parts and gives Filter(2, true, false, true), because the missing fourth flag keeps its
        // default of true.
        Integer parsed = kotlin.text.StringsKt.toIntOrNull((String) parts.get(0));
        int intValue = parsed != null ? parsed.intValue() : 0;
        // Boolean.parseBoolean is true only for "true" in any letter case; anything else,
        // including an empty part, is false. Parts 1 and 2 are read without a size check, so a
        // non-empty value must hold at least three parts.
        boolean parseBoolean = Boolean.parseBoolean((String) parts.get(1));
        boolean parseBoolean2 = Boolean.parseBoolean((String) parts.get(2));
        if (parts.size() >= 4) {
            z = Boolean.parseBoolean((String) parts.get(3));
        }
        return new Filter(intValue, parseBoolean, parseBoolean2, z);
    }

    public final float getFontScale() {
        String string = getPreferences().getString("fontScale", "1.0");
        String str = string != null ? string : "1.0";
        // The hash test is a quick check before equals. The stored default "1.0" is reported as
        // -1.0f, not 1.0f.
        if (str.hashCode() == 48563 && str.equals("1.0")) {
            return -1.0f;
        }
        // Any other stored text is parsed: "1.2" gives 1.2f, and non-numeric text throws
        // NumberFormatException.
        return Float.parseFloat(str);
    }

    public final String getTheme() {
        String string = getPreferences().getString("theme", "System Default");
        // The null check keeps the result non-null even if getString returns null.
        return string == null ? "System Default" : string;
    }

    public final boolean isBottomNavEnabled() {
        return getPreferences().getBoolean("bottomNav", false);
    }

    /** Whether list screens raise their FAB above the bottom navigation (shown when it is on). */
    public final boolean isExpanded() {
        return isBottomNavEnabled();
    }

    public final boolean isFullscreen() {
        return getPreferences().getBoolean("fullscreen", true);
    }

    public final boolean isIncludeReply() {
        return getPreferences().getBoolean("includeReply", false);
    }

    /** Whether the profile's tweets tab shows replies (the includeReply setting). */
    public final boolean showReplies() {
        return isIncludeReply();
    }

    public final boolean isIncludeRetweet() {
        return getPreferences().getBoolean("includeRetweet", false);
    }

    public final boolean isLeftHand() {
        return getPreferences().getBoolean("leftHand", false);
    }

    public final boolean isShowDividers() {
        return getPreferences().getBoolean("showDividers", false);
    }

    public final boolean isTweetCount() {
        return getPreferences().getBoolean("tweetCount", false);
    }

    public final boolean isUseV2Api() {
        return getPreferences().getBoolean("useV2API", true);
    }

    public final void setLastRead(long j) {
        SharedPreferences preferences = getPreferences();
        Intrinsics.checkNotNullExpressionValue(preferences, "preferences");
        SharedPreferences.Editor edit = preferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putLong("last_read", j);
        // apply writes asynchronously; a read right after this already sees the new value.
        edit.apply();
    }

    public final SharedPreferences getPrefs() {
        return getPreferences();
    }

    public final SharedPreferences getSharedPreferences() {
        return getPreferences();
    }

    /** A saved list is the home screen when its id is stored under "defaultHomeId". */
    public final boolean getCustomHomeEnabled() {
        return getPreferences().contains("defaultHomeId");
    }

    public final float getTextScale() {
        return getFontScale();
    }

    public final SharedPreferences getPreferences() {
        // The first call builds the preferences through the lazy factory; later calls return the
        // cached object.
        return (SharedPreferences) this.prefsLazy.getValue();
    }
}
