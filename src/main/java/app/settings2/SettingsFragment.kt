/*
 * Builds the main settings screen and reacts to clicks and preference changes for an activity that
 * must be a SettingsActivity. onCreatePreferences inflates the XML screen, adjusts it for tablets
 * and API 31+, and links premium state to a handler. While the fragment is resumed, it listens to
 * the app's default shared preferences file. Each change is reported as an analytics user
 * property, then applied to theming, global media settings, tweet display settings or notification
 * scheduling. Click handling opens color pickers, dialogs or system settings, and most branches
 * are gated behind manager.requirePremium.
 */
package app.settings2

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.XmlResourceParser
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import app.analytics.AnalyticsTracker
import app.binding.ImageScale
import app.binding.TimelineMediaPolicy
import app.misc.DialogClickDispatcher
import app.misc.ThemeColors
import app.misc.ThemeUtils
import app.misc.ColorDialogKt.showColorDialog
import app.tweet.ui.TweetViewHolder
import app.ui2.BaseActivity
import app.util.AppUtils
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.notifications.SchedulerService
import com.solvonex.mowen.albatross.settings.SettingsActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    Preference.OnPreferenceClickListener {
    /**
     * Set in onCreatePreferences by casting the host activity, so the click and change handlers
     * must not run before it.
     */
    lateinit var manager: SettingsActivity
    lateinit var analytics: AnalyticsTracker
    /**
     * Set to true at the end of every onSharedPreferenceChanged call and never reset in this
     * class.
     */
    @JvmField var prefsChanged = false

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // The "<package>_preferences" file is the one the change listener watches, and it is
        // registered here and unregistered in onPause so no callbacks arrive while paused.
        context.getSharedPreferences(
            context.packageName + "_preferences", Context.MODE_PRIVATE
        )
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        val context = requireContext()
        context.getSharedPreferences(
            context.packageName + "_preferences", Context.MODE_PRIVATE
        )
            .unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onCreatePreferences(savedInstanceState: android.os.Bundle?, rootKey: String?) {
        manager = requireActivity() as SettingsActivity
        analytics = AnalyticsTracker.getInstance(manager)
        val preferenceManager = this.preferenceManager
        // preferenceManager is null until the fragment is created, so inflation cannot proceed
        // without it.
        if (preferenceManager == null) {
            throw RuntimeException("This should be called after super.onCreate.")
        } else {
            val context = requireContext()
            val workingPreferenceScreen: PreferenceScreen? = preferenceManager.preferenceScreen
            // This parser is not passed to the inflater, and the finally block closes it whether
            // inflation succeeds or throws.
            val xml: XmlResourceParser = context.resources.getXml(R.xml.preferences_main)
            val group: PreferenceGroup = try {
                preferenceManager.inflateFromResource(context, R.xml.preferences_main, workingPreferenceScreen)
            } finally {
                xml.close()
            }
            val preferenceScreen = group as PreferenceScreen
            var result: Boolean
            val oldScreen = preferenceManager.preferenceScreen
            // The screens are compared by identity, so setPreferenceScreen runs only when
            // inflation produced a different object.
            if (preferenceScreen !== oldScreen) {
                result = true
            } else {
                result = false
            }
            if (result) {
                setPreferenceScreen(preferenceScreen)
            }

            // On tablets the "landDouble" preference is hidden and the tablet category is shown in
            // its place.
            if (Albatross.tablet) {
                val landDouble = findPreference<Preference>("landDouble")
                if (landDouble != null) {
                    landDouble.setVisible(false)
                }
                val landDouble2 = findPreference<Preference>(getString(R.string.preferences_tablet)) as PreferenceCategory?
                if (landDouble2 != null) {
                    landDouble2.setVisible(true)
                }
            }
            // On API 31 and above, entries and entryValues both come from the same array, so the
            // labels shown equal the values stored.
            if (Build.VERSION.SDK_INT >= 31) {
                val themeOptions = findPreference<Preference>("theme") as ListPreference?
                if (themeOptions != null) {
                    val h = themeOptions.context
                    themeOptions.setEntries(h.resources.getTextArray(R.array.theme_options_api_31))
                    themeOptions.entryValues = h.resources.getTextArray(R.array.theme_options_api_31)
                }
            }
            val baseActivity: BaseActivity = manager
            val premiumToggleHandler = PremiumToggleHandler(this)
            // The handler is also called once with the current isPremium value, so the screen
            // reflects premium state before any change arrives.
            baseActivity.premiumListener = premiumToggleHandler as (Boolean) -> Unit
            premiumToggleHandler.invoke(baseActivity.isPremium)
        }
    }

    /**
     * Schedules with a fixed 3600000 interval when "notifications" is on, and cancels job id 1
     * otherwise.
     */
    fun updateNotifications(sharedPreferences: SharedPreferences) {
        if (sharedPreferences.getBoolean("notifications", false)) {
            SchedulerService.schedule(3600000, requireContext())
        } else {
            // Cancel the scheduled notification job
            val scheduler = androidx.core.content.ContextCompat.getSystemService(requireContext(), JobScheduler::class.java)
            scheduler?.cancel(1)
        }
    }

    /**
     * Returns false for a null or unhandled key and true for every handled one, including
     * premium-gated keys whose work happens inside requirePremium.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val key = preference.key
            ?: return false

        when (key) {
            "primaryColor" -> {
                manager.requirePremium {
                    val settingsActivity = manager
                    val color = ThemeColors.getPrimaryColor(requireContext(), true)
                    showColorDialog(
                        settingsActivity,
                        Integer.toHexString(color),
                        PrimaryColorHandler(this)
                    )
                }
            }

            "ownTweetColor" -> {
                manager.requirePremium {
                    val settingsActivity = manager
                    val context = requireContext()
                    // With no stored color the value is -1, so the dialog starts from
                    // Integer.toHexString(-1), which is "ffffffff".
                    val stored = context.getSharedPreferences(
                        context.packageName + "_preferences", Context.MODE_PRIVATE
                    )
                        .getInt("ownTweetColor", -1)
                    val color = if (stored != -1) stored else -1
                    showColorDialog(
                        settingsActivity,
                        Integer.toHexString(color),
                        OwnTweetColorHandler(this)
                    )
                }
            }

            "accentColor" -> {
                manager.requirePremium {
                    val builder = AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.title_notice))
                    builder.setMessage(
                        getString(R.string.message_no_settings_accent))
                    builder.setPositiveButton(
                        getString(R.string.action_okay).uppercase(Locale.ROOT),
                        DialogClickDispatcher(2, this)
                    )
                    builder.show()
                }
            }

            "twitterIntercept" -> {
                val intent =
                    Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                // If the system settings screen cannot be started, the exception is printed and
                // swallowed, and the click still counts as handled.
                try {
                    startActivity(intent, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            "defaultHome" -> {
                manager.requirePremium {
                    // The dialog runs as a coroutine on the main dispatcher in the activity's
                    // scope.
                    manager.launch(Dispatchers.Main, block = { DefaultHomeDialog(this@SettingsFragment, preference) })
                }
            }
            else -> return false
        }
        return true
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences,
        key: String
    ) {
        val tracker = analytics
        // A removed key gives a null entry, so the string sent to analytics is "null".
        val s: String = sharedPreferences.all[key].toString()

        tracker.firebase.setUserProperty(key, s)

        when (key) {
            "condensed",
            "showCards",
            "fontScale",
            "source",
            "timestamp",
            "nameDisplay" -> {
                // Each of these display-related keys resets TweetViewHolder.settings to null.
                TweetViewHolder.settings = null

                if (key == "showCards") {
                    val showDividers = findPreference<Preference>("showDividers")
                    if (showDividers != null) {
                        // Dividers are shown only when cards are off, so a showCards value of
                        // false makes showDividers visible. The default is true.
                        showDividers
                            .setVisible(
                                !sharedPreferences.getBoolean(
                                    key,
                                    true
                                )
                            )
                    }
                }
            }
            "ownTweetColor",
            "accentColor",
            "primaryColor" -> {
                val settingsActivity = manager
                // Any of the three color keys reapplies the theme to the activity's current
                // binding.
                ThemeUtils.applyThemeToBinding(settingsActivity, settingsActivity.binding)
            }
            "theme" -> {
                ThemeUtils.applyActivityTheme(manager)
            }
            "notificationFrequency" -> {
                // Cancel the scheduled notification job before rescheduling
                val scheduler = androidx.core.content.ContextCompat.getSystemService(requireContext(), JobScheduler::class.java)
                // The old job is cancelled before a new one is scheduled with the new interval.
                scheduler?.cancel(1)

                val context = requireContext()

                val freq =
                    sharedPreferences.getString("notificationFrequency", "45 min")

                // Labels map to milliseconds. For example, "90 min" gives 5400000, and both the
                // default "45 min" and any unknown label give 2700000.
                SchedulerService.schedule(when (freq) {
                    "5 min" -> 300000L
                    "15 min" -> 900000L
                    "3 hr" -> 10800000L
                    "90 min" -> 5400000L
                    else -> 2700000L
                }, context)
            }
            "photosMode" -> Albatross.photos =
                TimelineMediaPolicy.TimelineMediaPolicyParser.parse(
                    sharedPreferences
                        .getString(
                            key,
                            "Always"
                        )
                )

            "cropMode" -> Albatross.crop =
                ImageScale.ImageScaleParser.parse(
                    sharedPreferences
                        .getString(
                            key,
                            "Crop"
                        )
                )
            "notifications" -> {
                var supported = true

                // From API 33, if notifications are disabled, POST_NOTIFICATIONS is requested. A
                // grant then schedules through updateNotifications, and a denial writes false back
                // to this key.
                if (Build.VERSION.SDK_INT >= 33) {
                    val hosted = requireContext()

                    val enabled = androidx.core.app.NotificationManagerCompat.from(hosted)
                    if (!enabled.areNotificationsEnabled()) {
                        AppUtils.requestPermissions(
                            requireActivity(),
                            "android.permission.POST_NOTIFICATIONS"
                        )
                            .listener = { result ->
                                if (!result.isDenied()) {
                                    updateNotifications(sharedPreferences)
                                } else {
                                    val editor = sharedPreferences.edit()
                                    editor.putBoolean(key, false)
                                    editor.apply()
                                }
                            }
                        // Clearing the flag leaves scheduling to the permission result instead of
                        // running it immediately.
                        supported = false
                    }
                }
                if (supported) {
                    updateNotifications(sharedPreferences)
                }
            }
        }

        prefsChanged = true
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
