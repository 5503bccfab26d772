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
import app.misc.showColorDialog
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
    lateinit var manager: SettingsActivity
    lateinit var analytics: AnalyticsTracker
    var prefsChanged = false

    /**
     * Registers for preference changes; L() unregisters from the same named preferences file, so
     * both must build the file name the same way.
     */
    override fun I() {
        W = true
        val context = P()
        context.getSharedPreferences(
            PreferenceManager.b(context), Context.MODE_PRIVATE
        )
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun L() {
        val context = P()
        context.getSharedPreferences(
            PreferenceManager.b(context), Context.MODE_PRIVATE
        )
            .unregisterOnSharedPreferenceChangeListener(this)
        super.L()
    }

    /**
     * Inflates preferences_main into the manager's screen and throws if called before r0 is set.
     */
    override fun Y() {
        manager = i() as SettingsActivity
        analytics = AnalyticsTracker.getInstance(manager)
        val preferenceManager = this.r0
        if (preferenceManager == null) {
            throw RuntimeException("This should be called after super.onCreate.")
        } else {
            val context = R()
            val workingPreferenceScreen: PreferenceScreen? = this.r0.g
            // This flag is set only while the XML is inflated; the pending editor is applied
            // before it is cleared.
            preferenceManager.e = true
            val inflater = n1.e(context, preferenceManager)
            val xml: XmlResourceParser = context.resources.getXml(R.xml.preferences_main)
            val group: PreferenceGroup = try {
                inflater.c(xml, workingPreferenceScreen)
            } finally {
                xml.close()
            }
            val preferenceScreen = group as PreferenceScreen
            var result: Boolean
            preferenceScreen.u(preferenceManager)
            val editor: SharedPreferences.Editor? = preferenceManager.d
            editor?.apply()
            preferenceManager.e = false
            val oldScreen = preferenceManager.g
            // Only a different screen replaces the old one, and x() is called on the old screen
            // first.
            if (preferenceScreen !== oldScreen) {
                oldScreen?.x()
                preferenceManager.g = preferenceScreen
                result = true
            } else {
                result = false
            }
            if (result) {
                t0 = true
                if (u0) {
                    val handler = w0
                    // The hasMessages check keeps at most one pending message 1 in the handler
                    // queue.
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget()
                    }
                }
            }

            // On tablets, "landDouble" gets I(false) and the tablet category gets I(true).
            if (Albatross.tablet) {
                val landDouble = b("landDouble")
                if (landDouble != null) {
                    landDouble.I(false)
                }
                val landDouble2 = b(r(R.string.preferences_tablet)) as PreferenceCategory?
                if (landDouble2 != null) {
                    landDouble2.I(true)
                }
            }
            // On API 31 and up, the theme entries and values both come from theme_options_api_31,
            // so the two arrays stay the same length.
            if (Build.VERSION.SDK_INT >= 31) {
                val themeOptions = b("theme") as ListPreference?
                if (themeOptions != null) {
                    val h = themeOptions.h
                    themeOptions.N(h.resources.getTextArray(R.array.theme_options_api_31))
                    themeOptions.n0 = h.resources.getTextArray(R.array.theme_options_api_31)
                }
            }
            val baseActivity: BaseActivity = manager
            // The listener is invoked once with the current premium state, so the screen matches
            // it before any later change.
            val premiumToggleHandler = PremiumToggleHandler(this)
            baseActivity.premiumListener = premiumToggleHandler
            premiumToggleHandler.invoke(baseActivity.isPremium)
        }
    }

    /**
     * When enabled, this schedules every 3600000 ms (one hour). When disabled, it cancels job 1,
     * the same id the frequency change cancels.
     */
    fun updateNotifications(sharedPreferences: SharedPreferences) {
        if (sharedPreferences.getBoolean("notifications", false)) {
            SchedulerService.schedule(3600000, R())
        } else {
            // Cancel the scheduled notification job
            val scheduler = d0.a_2.d_2.b(R(), JobScheduler::class.java)
            scheduler?.cancel(1)
        }
    }

    /**
     * A null or unhandled key returns false. The premium branches return true even when
     * requirePremium does not run its block.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val key = preference.E
            ?: return false

        when (key) {
            "primaryColor" -> {
                manager.requirePremium {
                    val settingsActivity = manager
                    val color = ThemeColors.getPrimaryColor(R(), true)
                    showColorDialog(
                        settingsActivity,
                        Integer.toHexString(color),
                        PrimaryColorCallback(this)
                    )
                }
            }

            "ownTweetColor" -> {
                manager.requirePremium {
                    val settingsActivity = manager
                    val context = R()
                    val stored = context.getSharedPreferences(
                        PreferenceManager.b(context), Context.MODE_PRIVATE
                    )
                        .getInt("ownTweetColor", -1)
                    val color = if (stored != -1) stored else -1
                    showColorDialog(
                        settingsActivity,
                        Integer.toHexString(color),
                        OwnTweetColorCallback(this)
                    )
                }
            }

            "accentColor" -> {
                manager.requirePremium {
                    val builder = AlertDialog.Builder(P())
                        .setTitle(r(R.string.title_notice))
                    builder.a.f =
                        r(R.string.message_no_settings_accent)
                    builder.a(
                        r(R.string.action_okay).uppercase(Locale.ROOT),
                        DialogClickDispatcher(2, this)
                    )
                    builder.c()
                }
            }

            "twitterIntercept" -> {
                val intent =
                    Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                // If nothing handles the intent, the exception is printed and the click still
                // counts as handled.
                try {
                    X(intent, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            "defaultHome" -> {
                manager.requirePremium {
                    manager.launch(Dispatchers.Main, block = DefaultHomeSelection(this, preference))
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
        // Every change is logged before the when. A key missing from the map is logged as the
        // string "null".
        val s: String = sharedPreferences.all[key].toString()

        tracker.firebase.b(key, s)

        when (key) {
            "condensed",
            "showCards",
            "fontScale",
            "source",
            "timestamp",
            "nameDisplay" -> {
                // Any of these display keys clears the cached TweetViewHolder.settings.
                TweetViewHolder.settings = null

                if (key == "showCards") {
                    // showDividers gets I(!showCards). A missing showCards value reads as true.
                    val showDividers = b("showDividers")
                    if (showDividers != null) {
                        showDividers
                            .I(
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
                ThemeUtils.applyThemeToBinding(settingsActivity, settingsActivity.getBinding())
            }
            "theme" -> {
                ThemeUtils.applyActivityTheme(manager)
            }
            "notificationFrequency" -> {
                // Cancel the scheduled notification job before rescheduling
                val scheduler = d0.a_2.d_2.b(R(), JobScheduler::class.java)
                scheduler?.cancel(1)

                val context = R()

                // Any value not listed, including the "45 min" default, falls back to 3600000 ms.
                val freq =
                    sharedPreferences.getString("notificationFrequency", "45 min")

                SchedulerService.schedule(when (freq) {
                    "5 min" -> 600000L
                    "15 min" -> 2700000L
                    "3 hr" -> 10800000L
                    "90 min" -> 6300000L
                    else -> 3600000L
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

                // On API 33 and up with notifications off, scheduling waits for the
                // POST_NOTIFICATIONS result. A denial writes false back to this key.
                if (Build.VERSION.SDK_INT >= 33) {
                    val hosted = P()

                    val enabled = c0.y_2(hosted)
                    if (!enabled.b.areNotificationsEnabled()) {
                        AppUtils.requestPermissions(
                            P(),
                            "android.permission.POST_NOTIFICATIONS"
                        )
                            .onResult = { result ->
                                if (!result.isDenied()) {
                                    updateNotifications(sharedPreferences)
                                } else {
                                    val editor = sharedPreferences.edit()
                                    editor.putBoolean(key, false)
                                    editor.apply()
                                }
                            }
                        // This skips the immediate call below, so scheduling happens only from the
                        // permission callback.
                        supported = false
                    }
                }
                if (supported) {
                    updateNotifications(sharedPreferences)
                }
            }
        }

        // This is set for every key, including keys no branch handles.
        prefsChanged = true
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
