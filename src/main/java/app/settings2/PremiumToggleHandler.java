/*
 * Applies a premium on/off state to the settings screen. Invoked with a Boolean, it records the
 * state as an analytics user property and hides the unlock view when premium is on. It then walks
 * a fixed set of preferences, each looked up by key and skipped if absent. Most get a lock icon
 * and are disabled when off, and get a themed icon and are enabled when on. primaryColor,
 * accentColor, defaultHome and ownTweetColor only change icon when off, showCards has its own
 * rule, and twitterIntercept is shown either way.
 */
package app.settings2;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.preference.Preference;

import app.analytics.AnalyticsTracker;

import kotlin.Unit;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.settings.SettingsActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PremiumToggleHandler extends Lambda implements Function1 {
    public final SettingsFragment settings;

    // Locks or unlocks the premium-only preferences
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; it is unboxed once and drives every branch below.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Log.e writes at error level on every call, whatever the value.
        Log.e("ERROR?", "Premium called with " + booleanValue);
        SettingsFragment settingsFragment = this.settings;
        AnalyticsTracker analyticsTracker = settingsFragment.analytics;
        // Stays null unless premium is on and the preference has a store. null never equals TRUE,
        // so showDividers is then left alone.
        Boolean showCards = null;
        if (analyticsTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
        // The user property holds "true" or "false", as produced by String.valueOf.
        analyticsTracker.firebase.setUserProperty("prefs_premium", String.valueOf(booleanValue));
        SettingsActivity manager = settingsFragment.manager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manager");
            throw null;
        }
        // A missing unlock view fails the non-null check with an exception before any preference
        // is touched.
        View findViewById = manager.findViewById(R.id.unlock);
        Intrinsics.checkNotNullExpressionValue(findViewById, "manager.findViewById<View>(R.id.unlock)");
        // Declared early and left false unless the widgetTheme branch finds premium on; it is then
        // passed to setEnabled.
        boolean widgetThemeEnabled = false;
        // 8 is View.GONE and 0 is View.VISIBLE, so the unlock view shows only without premium.
        findViewById.setVisibility(booleanValue ? 8 : 0);
        Preference primaryColor = settingsFragment.findPreference("primaryColor");
        if (primaryColor != null) {
            if (!booleanValue) {
                // When premium is off, the icon is the only change; the enabled state is not
                // touched.
                primaryColor.setIcon(R.drawable.ic_lock_themed);
            } else {
                primaryColor.setIcon(R.drawable.ic_color_palette_themed);
            }
            // The fragment is the click listener in both states, so clicks on this item reach it
            // even while the lock icon shows.
            primaryColor.setOnPreferenceClickListener(settingsFragment);
        }
        // accentColor follows the same rule as primaryColor: only the icon changes, and the
        // listener is set in both states.
        Preference accentColor = settingsFragment.findPreference("accentColor");
        if (accentColor != null) {
            if (!booleanValue) {
                accentColor.setIcon(R.drawable.ic_lock_themed);
            } else {
                accentColor.setIcon(R.drawable.ic_color_palette_themed);
            }
            accentColor.setOnPreferenceClickListener(settingsFragment);
        }
        Preference defaultHome = settingsFragment.findPreference("defaultHome");
        if (defaultHome != null) {
            if (!booleanValue) {
                defaultHome.setIcon(R.drawable.ic_lock_themed);
            } else {
                defaultHome.setIcon(R.drawable.ic_home_accent);
                // Only the premium branch makes defaultHome visible and shows its stored value as
                // summary, "Timeline" if unset. Turning premium off does not hide it again.
                defaultHome.setVisible(true);
                // getSharedPreferences is null when the preference has no store attached, which
                // leaves the summary null.
                SharedPreferences sharedPreferences = defaultHome.getSharedPreferences();
                defaultHome.setSummary(sharedPreferences != null ? sharedPreferences.getString("defaultHome", "Timeline") : null);
            }
            defaultHome.setOnPreferenceClickListener(settingsFragment);
        }
        Preference tweetCount = settingsFragment.findPreference("tweetCount");
        if (tweetCount != null) {
            boolean enabled;
            if (!booleanValue) {
                tweetCount.setIcon(R.drawable.ic_lock_themed);
                enabled = false;
            } else {
                tweetCount.setIcon(R.drawable.ic_home_accent);
                enabled = true;
            }
            // Enabled mirrors the premium state; the same icon-and-enabled pattern repeats for
            // most switches below.
            tweetCount.setEnabled(enabled);
        }
        Preference showCardsPreference = settingsFragment.findPreference("showCards");
        if (showCardsPreference != null) {
            if (!booleanValue) {
                SharedPreferences sharedPreferences = showCardsPreference.getSharedPreferences();
                // Without premium, showCards is enabled only under the "True Dark Mode" theme,
                // with its icon unchanged. Under any other theme it gets the lock icon, but its
                // enabled state is left as it was.
                if (Intrinsics.areEqual(sharedPreferences != null ? sharedPreferences.getString("theme", "System Default") : null, "True Dark Mode")) {
                    showCardsPreference.setEnabled(true);
                } else {
                    showCardsPreference.setIcon(R.drawable.ic_lock_themed);
                }
            } else {
                showCardsPreference.setIcon(R.drawable.ic_list_type_themed);
                showCardsPreference.setEnabled(true);
                SharedPreferences sharedPreferences = showCardsPreference.getSharedPreferences();
                if (sharedPreferences != null) {
                    // Defaults to true when the key is missing, so the dividers option appears
                    // unless cards were turned off.
                    showCards = sharedPreferences.getBoolean("showCards", true);
                }
                if (Intrinsics.areEqual(showCards, Boolean.TRUE)) {
                    Preference showDividers = settingsFragment.findPreference("showDividers");
                    if (showDividers != null) {
                        // showDividers is only ever made visible here, never hidden.
                        showDividers.setVisible(true);
                    }
                }
            }
        }
        Preference condensed = settingsFragment.findPreference("condensed");
        if (condensed != null) {
            boolean enabled;
            if (!booleanValue) {
                condensed.setIcon(R.drawable.ic_lock_themed);
                enabled = false;
            } else {
                condensed.setIcon(R.drawable.ic_condensed_themed);
                enabled = true;
            }
            condensed.setEnabled(enabled);
        }
        Preference nameDisplay = settingsFragment.findPreference("nameDisplay");
        if (nameDisplay != null) {
            boolean enabled;
            if (!booleanValue) {
                nameDisplay.setIcon(R.drawable.ic_lock_themed);
                enabled = false;
            } else {
                nameDisplay.setIcon(R.drawable.ic_font_themed);
                enabled = true;
            }
            nameDisplay.setEnabled(enabled);
        }
        Preference photosMode = settingsFragment.findPreference("photosMode");
        if (photosMode != null) {
            boolean enabled;
            if (!booleanValue) {
                photosMode.setIcon(R.drawable.ic_lock_themed);
                enabled = false;
            } else {
                photosMode.setIcon(R.drawable.ic_photos_themed);
                enabled = true;
            }
            photosMode.setEnabled(enabled);
        }
        Preference timestamp = settingsFragment.findPreference("timestamp");
        if (timestamp != null) {
            boolean enabled;
            if (!booleanValue) {
                timestamp.setIcon(R.drawable.ic_lock_themed);
                enabled = false;
            } else {
                timestamp.setIcon(R.drawable.ic_time_themed);
                enabled = true;
            }
            timestamp.setEnabled(enabled);
        }
        Preference openBehavior = settingsFragment.findPreference("openBehavior");
        if (openBehavior != null) {
            boolean enabled;
            if (!booleanValue) {
                openBehavior.setIcon(R.drawable.ic_lock_themed);
                enabled = false;
            } else {
                openBehavior.setIcon(R.drawable.ic_open_in_browser_themed);
                enabled = true;
            }
            openBehavior.setEnabled(enabled);
        }
        Preference ownTweetColor = settingsFragment.findPreference("ownTweetColor");
        if (ownTweetColor != null) {
            if (!booleanValue) {
                ownTweetColor.setIcon(R.drawable.ic_lock_themed);
            } else {
                ownTweetColor.setIcon(R.drawable.ic_color_palette_themed);
                // When premium is off, ownTweetColor keeps whatever enabled state and click
                // listener it already had; only the icon changes.
                ownTweetColor.setEnabled(true);
                ownTweetColor.setOnPreferenceClickListener(settingsFragment);
            }
        }
        Preference drawerLists = settingsFragment.findPreference("drawerLists");
        if (drawerLists != null) {
            boolean enabled;
            if (!booleanValue) {
                drawerLists.setIcon(R.drawable.ic_lock_themed);
                enabled = false;
            } else {
                drawerLists.setIcon(R.drawable.ic_list_type_themed);
                enabled = true;
            }
            drawerLists.setEnabled(enabled);
        }
        Preference drawerListsPinnedOnly = settingsFragment.findPreference("drawerListsPinnedOnly");
        if (drawerListsPinnedOnly != null) {
            boolean enabled;
            if (!booleanValue) {
                drawerListsPinnedOnly.setIcon(R.drawable.ic_lock_themed);
                enabled = false;
            } else {
                drawerListsPinnedOnly.setIcon(R.drawable.ic_list_type_themed);
                enabled = true;
            }
            drawerListsPinnedOnly.setEnabled(enabled);
        }
        Preference twitterIntercept = settingsFragment.findPreference("twitterIntercept");
        if (twitterIntercept != null) {
            // twitterIntercept is shown and wired to the fragment whatever the premium state.
            twitterIntercept.setVisible(true);
            twitterIntercept.setOnPreferenceClickListener(settingsFragment);
        }
        Preference notifications = settingsFragment.findPreference("notifications");
        if (notifications != null) {
            boolean enabled;
            if (!booleanValue) {
                notifications.setIcon(R.drawable.ic_lock_themed);
                enabled = false;
            } else {
                notifications.setIcon(R.drawable.ic_notifications_themed);
                enabled = true;
            }
            notifications.setEnabled(enabled);
        }
        Preference widgetTheme = settingsFragment.findPreference("widgetTheme");
        if (widgetTheme != null) {
            if (!booleanValue) {
                widgetTheme.setIcon(R.drawable.ic_lock_themed);
            } else {
                widgetTheme.setIcon(R.drawable.ic_color_palette_themed);
                widgetThemeEnabled = true;
            }
            // widgetThemeEnabled started as false, so this value equals the premium state.
            widgetTheme.setEnabled(widgetThemeEnabled);
        }
        return Unit.INSTANCE;
    }

    public PremiumToggleHandler(SettingsFragment settingsFragment) {
        super(1);
        this.settings = settingsFragment;
    }
}
