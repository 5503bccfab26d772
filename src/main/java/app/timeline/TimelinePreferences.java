/*
 * Snapshots the timeline settings from the default SharedPreferences once, in the constructor,
 * into final fields, so an existing instance never sees later changes. Keys that were never stored
 * take defaults: showFAB, refreshOnOpen and showUpdateButton become true, the other flags false,
 * and scrollDirection and toolbarMode "Default".
 */
package app.timeline;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.util.AppUtils;

import java.util.Set;

public final class TimelinePreferences {
   public static final Set<String> defaultHints;
   public final Set<String> hints;
   public final boolean refresh;
   public final boolean refreshOnOpen;
   public final String scrollDirection;
   public final boolean showFab;
   public final boolean autoTop;
   public final boolean savePosition;
   /** The same settings under the names the timeline screen reads. */
   public final boolean autoRefresh;
   public final boolean rememberPosition;
   public final boolean showUpdateButton;
   public final String toolbarMode;

   static {
      // Hint set used when timelineHint has never been stored.
      defaultHints = AppUtils.setOf(new String[]{"FAB Text", "Dynamic FAB", "View New Tweets Popup", "View Last Read Popup"});
   }

   public TimelinePreferences(Context context) {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      Set<String> storedHints = preferences.getStringSet("timelineHint", defaultHints);
      // The null check keeps hints non-null even if the lookup returns null.
      if(storedHints == null) {
         storedHints = defaultHints;
      }

      // This is the set SharedPreferences returned, which must not be modified.
      this.hints = storedHints;
      this.savePosition = preferences.getBoolean("savePosition", false);
      this.autoTop = preferences.getBoolean("autoTop", false);
      this.showFab = preferences.getBoolean("showFAB", true);
      this.refreshOnOpen = preferences.getBoolean("refreshOnOpen", true);
      this.refresh = preferences.getBoolean("refresh", false);
      String storedDirection = preferences.getString("scrollDirection", "Default");
      String direction;
      // Same null fallback as for the hints, so scrollDirection is never null.
      if(storedDirection == null) {
         direction = "Default";
      } else {
         direction = storedDirection;
      }

      this.scrollDirection = direction;
      this.autoRefresh = this.refresh;
      this.rememberPosition = this.savePosition;
      this.showUpdateButton = preferences.getBoolean("showUpdateButton", true);
      this.toolbarMode = preferences.getString("toolbarMode", "Default");
   }
}
