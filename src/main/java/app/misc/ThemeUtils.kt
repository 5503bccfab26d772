/*
 * Maps the stored theme choice onto night mode, window backgrounds, system bar colors and
 * per-screen view tints. applyActivityTheme reads the activity's preferences, sets AppCompat's
 * default night mode and often a window background, and for "Material You" may layer a
 * dynamic-color overlay onto the activity theme. getThemeColors and getWidgetThemeColors read the
 * default shared preferences and return a two-color pair; the widget version falls back to the app
 * pair. applyThemeToBinding first handles the system bars, then picks one branch by binding type
 * and tints that screen from ThemeColors' primary and accent colors, where -1 means no custom
 * color and the branch uses the inverted value or leaves the view alone. The ThemeUtils object
 * forwards to these functions as static methods for Java callers.
 */
package app.misc

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import androidx.preference.PreferenceManager
import app.binding.TweetFormatter
import app.binding2.AbstractAppBarBinding
import app.binding2.ComposeBinding
import app.binding2.ComposeBinding3
import app.binding2.ComposeImageBinding
import app.binding2.DismissableListBinding
import app.binding2.HomeScreenBase
import app.binding2.InboxBinding
import app.binding2.ListTabsBinding
import app.binding2.ListsScreenBase
import app.binding2.LoadingListBinding
import app.binding2.LoginBinding
import app.binding2.MainListBase
import app.binding2.MultiAccountBinding
import app.binding2.OptionsFormBinding
import app.binding2.PollBinding
import app.binding2.PrivacyFormBinding
import app.binding2.ProfileBinding
import app.binding2.RadioOptionsBinding
import app.binding2.RefreshListBindingBase
import app.binding2.ReplySheetBase
import app.binding2.TimelineBinding
import app.binding2.ToolbarFabListBinding
import app.binding2.TrendsAppBarBaseBinding
import app.binding2.TweetBinding
import app.binding2.TweetItemBinding2
import app.binding2.TweetItemBinding3
import app.binding2.UserProfileBinding4
import app.binding2.UserSwitchBinding
import app.binding2.CheckBoxesBinding
import androidx.core.os.BuildCompat as VersionCompat
import app.material.MaterialYouSupport
import androidx.core.content.ContextCompat
import app.settings2.AppPreferences
import androidx.appcompat.app.AppCompatDelegate as NightModeController
import app.tweet.ui.TweetViewHolder
import app.ui2.BaseActivity
import app.util.AppUtils
import androidx.core.widget.TextViewCompat
import com.google.android.material.card.MaterialCardView
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import java.util.Locale

/**
 * Reads the theme string from the activity's preferences and sets AppCompat's default night mode,
 * which is process-wide, so the choice also reaches activities created later. For most fixed
 * themes it also replaces the window background drawable, which shows behind the content. Any
 * string not listed below ends in the last branch and follows the system night setting.
 */
fun applyActivityTheme(activity: BaseActivity) {
    when (activity.preferences.theme) {
        "True Dark Mode" -> {
            // True Dark Mode forces night resources and paints the window background pure black.
            NightModeController.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            activity.window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }
        "Alternative Dark Mode" -> {
            // Alternative Dark Mode forces night resources and uses its own fixed background color
            // string.
            NightModeController.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            activity.window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#252d31")))
        }
        "Night Mode" -> {
            // Night Mode forces night resources but leaves the window background to whatever the
            // theme provides.
            NightModeController.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        "Day Mode" -> {
            // Day Mode is the only branch that forces day resources; every other branch forces
            // night or follows the system.
            NightModeController.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            activity.window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
        "Legacy Night Mode" -> {
            NightModeController.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            activity.window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#303030")))
        }
        "Material You" -> {
            // Material You follows the system night setting and may add a dynamic-color overlay on
            // top.
            NightModeController.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            // The flag is set before the support check below, so it is true even on devices where
            // no overlay ends up applied.
            Albatross.materialYouTheme = true
            // Dynamic colors need Android 12; on some builds they depend on the manufacturer or brand
            val isSupported = if (Build.VERSION.SDK_INT >= 31) {
                // On SDK 31 or newer, when isAtLeastS reports false, support is looked up by the
                // lowercase manufacturer first and by the lowercase brand only when the
                // manufacturer has no entry. No entry in either map means unsupported. Example: a
                // manufacturer missing from manufacturerConditions but a brand present in
                // brandConditions lets that brand's isSupported decide.
                if (!VersionCompat.isAtLeastS()) {
                    val condition = MaterialYouSupport.manufacturerConditions[Build.MANUFACTURER.lowercase(Locale.getDefault())]
                        ?: MaterialYouSupport.brandConditions[Build.BRAND.lowercase(Locale.getDefault())]
                    condition != null && condition.isSupported()
                } else {
                    true
                }
            } else {
                // Below SDK 31 the overlay is never applied and the theme stays as declared.
                false
            }
            if (isSupported) {
                // The overlay style id is the first attribute of themeOverlayAttrs as resolved by
                // the activity's current theme. The TypedArray is recycled straight after the id
                // is read, because these arrays are pooled and must not be used after recycle.
                val typedArray = activity.obtainStyledAttributes(MaterialYouSupport.themeOverlayAttrs)
                val themeRes = typedArray.getResourceId(0, 0)
                typedArray.recycle()

                // Force true lets the overlay's values replace ones already set in the theme.
                activity.theme.applyStyle(themeRes, true)
                // peekDecorView returns null when the decor view has not been created yet; the
                // null-aware chain then skips the decor context step.
                val decorView = activity.window?.peekDecorView()
                // The decor view's context can carry a theme of its own, so it receives the same
                // overlay as the activity.
                decorView?.context?.theme?.applyStyle(themeRes, true)
            }
            isSystemDarkMode(activity)
        }
        else -> {
            // Any other theme value, including ones not listed above, follows the system night
            // setting.
            NightModeController.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            isSystemDarkMode(activity)
        }
    }
}

/**
 * Reads the "theme" key from the default shared preferences, with "System Default" when unset, and
 * returns two colors. The second entry is WHITE unless the first entry is WHITE, in which case it
 * is BLACK. The four fixed themes return their pair directly. Every other value, including
 * "Material You" and "Legacy Night Mode", which are not matched here, goes through the system
 * night check below.
 */
fun getThemeColors(context: Context): IntArray {
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    val preference = prefs.getString("theme", "System Default")
    when (preference) {
        "True Dark Mode" -> return intArrayOf(Color.BLACK, Color.WHITE)
        "Alternative Dark Mode" -> return intArrayOf(Color.parseColor("#252d31"), Color.WHITE)
        "Night Mode" -> return intArrayOf(Color.parseColor("#303030"), Color.WHITE)
        "Day Mode" -> return intArrayOf(Color.WHITE, Color.BLACK)
    }
    // Fallback: a night or undefined system configuration gives the same pair as Night Mode,
    // otherwise the Day Mode pair. Example: "System Default" on a device in day mode returns
    // WHITE, then BLACK.
    val systemDark = isSystemDarkMode(context)
    if (systemDark) return intArrayOf(Color.parseColor("#303030"), Color.WHITE)
    return intArrayOf(Color.WHITE, Color.BLACK)
}

/**
 * Widget version of the same two-color pair, read from the separate "widgetTheme" key with "App
 * Default" as its default. Only the three listed values override the pair. "App Default" or any
 * other string defers to getThemeColors, so the widget then follows the app theme and, through it,
 * possibly the system.
 */
fun getWidgetThemeColors(context: Context): IntArray {
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    val preference = prefs.getString("widgetTheme", "App Default")
    when (preference) {
        "Light Mode" -> return intArrayOf(Color.WHITE, Color.BLACK)
        "Dark Mode" -> return intArrayOf(Color.parseColor("#303030"), Color.WHITE)
        "True Dark Mode" -> return intArrayOf(Color.BLACK, Color.WHITE)
    }
    return getThemeColors(context)
}

/**
 * Themes one inflated binding in place. Preferences come from the activity when the context is a
 * BaseActivity; otherwise a new AppPreferences is built from the context. Primary and accent are
 * each fetched in normal and inverted form up front. Each branch tests the normal form against -1
 * and then either uses the inverted form or leaves the view untouched, depending on the screen.
 */
fun applyThemeToBinding(context: Context, binding: ViewDataBinding) {
    val preferences = if (context is BaseActivity) context.preferences else AppPreferences(context)
    val primaryColor = ThemeColors.getPrimaryColor(context, false)
    val invertedPrimary = ThemeColors.getPrimaryColor(context, true)
    val accentColor = ThemeColors.getAccentColor(context, false)
    val invertedAccent = ThemeColors.getAccentColor(context, true)
    val theme = preferences.theme

    // Non-fullscreen AppCompat activities get both system bars set to colorPrimaryTextInverse.
    // Fullscreen activities and plain contexts only have the navigation-bar contrast flag cleared,
    // and applyWindowFlags skips even that for non-activities.
    if (context is AppCompatActivity && !preferences.isFullscreen) {
        val colorPrimaryTextInverse = ContextCompat.getColor(context, R.color.colorPrimaryTextInverse)
        context.window.statusBarColor = colorPrimaryTextInverse
        context.window.navigationBarColor = colorPrimaryTextInverse
    } else {
        applyWindowFlags(context)
    }

    // Light bar icons are requested only when the system is not in night mode, and an undefined
    // mode counts as night. A dark system therefore keeps whatever bar appearance the window
    // already had.
    val systemDark = isSystemDarkMode(context)
    if (!systemDark) {
        setSystemBarsAppearance(binding.root)
    }

    // Kotlin's when runs only the first branch whose type check matches. A binding that is an
    // instance of several listed types is themed only by the earliest of them. Bindings matching
    // no type get the bar handling above and nothing else.
    when (binding) {
        is LoginBinding -> {
            // Login screens only get the navigation-bar contrast flag cleared. This may run a
            // second time if the block above already did it.
            applyWindowFlags(context)
        }
        is TimelineBinding -> {
            // With a custom accent, the empty-state text gets an accent background with
            // contrasting text and icon tint, and the fab is tinted. Without one, the text only
            // takes the contrast color of the inverted accent and keeps its own background, and
            // the fab is left alone. The fast-scroll bubble gets the same accent and text pair in
            // both cases.
            if (accentColor != -1) {
                val textColor = ThemeColors.getContrastColor(accentColor)
                binding.emptyText.apply {
                    setBackgroundTint(accentColor)
                    setTextColor(textColor)
                    setSupportCompoundDrawablesTintList(ColorStateList.valueOf(textColor))
                }
                binding.fab.setBackgroundTint(accentColor)
                binding.swipeRefresh.setColorSchemeColors(accentColor)
                binding.scrollbar.updateBubble(accentColor, textColor)
            } else {
                val textColor = ThemeColors.getContrastColor(invertedAccent)
                binding.swipeRefresh.setColorSchemeColors(invertedAccent)
                binding.emptyText.apply {
                    setTextColor(textColor)
                    setSupportCompoundDrawablesTintList(ColorStateList.valueOf(textColor))
                }
                binding.scrollbar.updateBubble(invertedAccent, textColor)
            }

            // Surface colors by theme. True Dark paints the root, header card and refresh spinner
            // background black. Alternative Dark uses its fixed card color for the header card and
            // spinner only. Every other theme just sets the spinner background to
            // colorPrimaryTextInverse.
            when (theme) {
                "True Dark Mode" -> {
                    binding.root.setBackgroundColor(Color.BLACK)
                    binding.header.card.setCardBackgroundColor(Color.BLACK)
                    binding.swipeRefresh.setProgressBackgroundColorSchemeColor(Color.BLACK)
                }
                "Alternative Dark Mode" -> {
                    val darkColor = Color.parseColor("#293237")
                    binding.header.card.setCardBackgroundColor(darkColor)
                    binding.swipeRefresh.setProgressBackgroundColorSchemeColor(darkColor)
                }
                else -> {
                    val surfaceColor = ContextCompat.getColor(context, R.color.colorPrimaryTextInverse)
                    binding.swipeRefresh.setProgressBackgroundColorSchemeColor(surfaceColor)
                }
            }

            // Left-handed layout. Cloning the root's current constraints first keeps every other
            // view where it is. Only the fab's end anchor is cleared, and its start is tied to the
            // parent's start. The changes show on screen only once applyTo runs, which is why it
            // comes last.
            if (preferences.isLeftHand) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.root)
                constraintSet.clear(binding.fab.getId(), ConstraintSet.END)
                constraintSet.connect(binding.fab.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.applyTo(binding.root)
            }
        }
        is ComposeBinding -> {
            // Compose screens get the shared status bar styling only when hosted by an
            // AppCompatActivity.
            if (context is AppCompatActivity) {
                AppUtils.applyStatusBarStyle(context, binding.root)
            }

            // The reply button fill and the input box stroke and hint all use the accent, or the
            // inverted accent when none is set.
            if (accentColor != -1) {
                binding.replyButton.setBackgroundTint(accentColor)
                binding.inputLayout.apply {
                    setBoxStrokeColor(accentColor)
                    setHintTextColor(ColorStateList.valueOf(accentColor))
                }
            } else {
                binding.replyButton.setBackgroundTint(invertedAccent)
                binding.inputLayout.apply {
                    setBoxStrokeColor(invertedAccent)
                    setHintTextColor(ColorStateList.valueOf(invertedAccent))
                }
            }

            // Only the two dark variants recolor the card and reply area; other themes keep the
            // layout's colors.
            if (theme == "True Dark Mode") {
                binding.card.setCardBackgroundColor(Color.BLACK)
                binding.replyLayout.setBackgroundColor(Color.BLACK)
            } else if (theme == "Alternative Dark Mode") {
                val darkColor = Color.parseColor("#293237")
                binding.card.setCardBackgroundColor(darkColor)
                binding.replyLayout.setBackgroundColor(darkColor)
            }

            // resetCardMargins is applied to the compose card whenever the showCards setting from
            // the tweet view holder factory is off.
            if (!TweetViewHolder.Factory.getSettings(context).showCards) {
                resetCardMargins(binding.card)
            }
        }
        is InboxBinding -> {
            // The inbox only tints its toolbar, and only for a custom primary; there is no
            // inverted fallback.
            if (primaryColor != -1) {
                binding.toolbar.setBackgroundTint(primaryColor)
            }
        }
        is ToolbarFabListBinding -> {
            if (primaryColor != -1) {
                binding.toolbar.setBackgroundTint(primaryColor)
            }
            if (accentColor != -1) {
                binding.fab.setBackgroundTint(accentColor)
            }
        }
        is MainListBase -> {
            // This branch also sets the activity status bar to the toolbar's primary color. That
            // overrides the bar color set at the top of the function whenever a custom primary
            // exists.
            applyWindowFlags(context)
            if (primaryColor != -1) {
                (context as? Activity)?.window?.statusBarColor = primaryColor
                binding.toolbar.setBackgroundColor(primaryColor)
            }
            if (accentColor != -1) {
                binding.fab.setBackgroundTint(accentColor)
            }
        }
        is HomeScreenBase -> {
            // Bottom navigation states: selected maps to the accent, and enabled maps to the
            // view's current default icon tint, or to the fixed fallback string when it has no
            // tint list. The order matters because a ColorStateList uses the first state set that
            // matches, so a selected item, which is also enabled, shows the accent.
            val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_enabled))
            // bottomNav can be null in this binding; the null-aware calls then skip the tinting
            // and only the backgrounds below apply.
            val bottomNav = binding.bottomNav
            if (accentColor != -1) {
                val defaultColor = bottomNav?.getItemIconTintList()?.defaultColor ?: Color.parseColor("#CCFFFFFF")
                val colors = intArrayOf(accentColor, defaultColor)
                val colorStateList = ColorStateList(states, colors)
                bottomNav?.itemIconTintList = colorStateList
                bottomNav?.itemTextColor = colorStateList
            } else {
                val defaultColor = bottomNav?.getItemIconTintList()?.defaultColor ?: Color.parseColor("#CCFFFFFF")
                val colors = intArrayOf(invertedAccent, defaultColor)
                val colorStateList = ColorStateList(states, colors)
                bottomNav?.itemIconTintList = colorStateList
                bottomNav?.itemTextColor = colorStateList
            }

            // True Dark blacks out both the fragment container and the nav view. Alternative Dark
            // colors only the nav view, with its card color. Other themes give the nav view
            // colorBaseCard.
            when (theme) {
                "True Dark Mode" -> {
                    binding.fragmentContainer.setBackgroundColor(Color.BLACK)
                    binding.navView.setBackgroundColor(Color.BLACK)
                }
                "Alternative Dark Mode" -> {
                    val darkColor = Color.parseColor("#293237")
                    binding.navView.setBackgroundColor(darkColor)
                }
                else -> {
                    val cardColor = ContextCompat.getColor(context, R.color.colorBaseCard)
                    binding.navView.setBackgroundColor(cardColor)
                }
            }
        }
        is ListsScreenBase -> {
            // Here the bottom nav is non-null and takes the primary as its background tint,
            // alongside the toolbar color.
            if (primaryColor != -1) {
                binding.toolbar.setBackgroundColor(primaryColor)
                binding.bottomNav.setBackgroundTint(primaryColor)
            }
            if (accentColor != -1) {
                binding.fab.setBackgroundTint(accentColor)
                val bottomNav = binding.bottomNav
                val defaultColor = bottomNav.getItemIconTintList()?.defaultColor ?: Color.parseColor("#CCFFFFFF")
                val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_enabled))
                val colors = intArrayOf(accentColor, defaultColor)
                val colorStateList = ColorStateList(states, colors)
                bottomNav.setItemIconTintList(colorStateList)
                bottomNav.setItemTextColor(colorStateList)
            } else {
                val bottomNav = binding.bottomNav
                val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_enabled))
                val defaultColor = bottomNav.getItemIconTintList()?.defaultColor ?: Color.parseColor("#CCFFFFFF")
                val colorAccent = ContextCompat.getColor(context, R.color.colorAccent)
                val colors = intArrayOf(colorAccent, defaultColor)
                val colorStateList = ColorStateList(states, colors)
                bottomNav.setItemIconTintList(colorStateList)
                bottomNav.setItemTextColor(colorStateList)
            }
        }
        is DismissableListBinding -> {
            // The fab and the search field both take the accent as a plain tint list. The text
            // cursor drawable can only be read from SDK 29 on, and it is null when the field has
            // none, so older devices keep the default cursor color.
            if (accentColor != -1) {
                binding.fab.backgroundTintList = ColorStateList.valueOf(accentColor)
                binding.searchInput.apply {
                    backgroundTintList = ColorStateList.valueOf(accentColor)
                    if (Build.VERSION.SDK_INT >= 29) {
                        textCursorDrawable?.setTintList(ColorStateList.valueOf(accentColor))
                    }
                }
            } else {
                binding.fab.backgroundTintList = ColorStateList.valueOf(invertedAccent)
                binding.searchInput.apply {
                    backgroundTintList = ColorStateList.valueOf(invertedAccent)
                    if (Build.VERSION.SDK_INT >= 29) {
                        textCursorDrawable?.setTintList(ColorStateList.valueOf(invertedAccent))
                    }
                }
            }

            val searchInput = binding.searchInput
            // The dark variants override the search field tint set just above, so the accent tint
            // on the field survives only for other themes.
            if (theme == "True Dark Mode") {
                searchInput.setBackgroundTint(Color.BLACK)
            } else if (theme == "Alternative Dark Mode") {
                val darkColor = Color.parseColor("#293237")
                searchInput.setBackgroundTint(darkColor)
            }

            // The left-hand setting is read straight from the "leftHand" shared preference,
            // defaulting to false. The fab is moved within container rather than the binding root.
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            if (prefs.getBoolean("leftHand", false)) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.container)
                constraintSet.clear(binding.fab.getId(), ConstraintSet.END)
                constraintSet.connect(binding.fab.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.applyTo(binding.container)
            }
        }
        is AbstractAppBarBinding -> {
            // The app bar and status bar always get a color: the custom primary, or the inverted
            // primary when it is -1.
            val appBar = binding.appBar
            if (primaryColor != -1) {
                appBar.setBackgroundColor(primaryColor)
                (context as? Activity)?.window?.statusBarColor = primaryColor
            } else {
                appBar.setBackgroundColor(invertedPrimary)
                (context as? Activity)?.window?.statusBarColor = invertedPrimary
            }
        }
        is TrendsAppBarBaseBinding -> {
            // The app bar is always tinted, with the inverted primary as fallback, while the fab
            // changes only for a custom accent.
            val appBar = binding.appBar
            if (primaryColor != -1) {
                appBar.setBackgroundTint(primaryColor)
            } else {
                appBar.setBackgroundTint(invertedPrimary)
            }
            if (accentColor != -1) {
                binding.fab.setBackgroundTint(accentColor)
            }
        }
        is ListTabsBinding -> {
            // The toolbar and both chips change only when custom colors exist; otherwise they keep
            // their layout colors.
            if (primaryColor != -1) {
                binding.toolbar.setBackgroundColor(primaryColor)
            }
            if (accentColor != -1) {
                val colorStateList = ColorStateList.valueOf(accentColor)
                binding.firstChip.setChipBackgroundColor(colorStateList)
                binding.secondChip.setChipBackgroundColor(ColorStateList.valueOf(accentColor))
            }
        }
        is ReplySheetBase -> {
            // The action button may be absent. When present, its fill is the accent or inverted
            // accent, and its text and icon use the contrast color of that same fill.
            binding.actionButton?.let { button ->
                if (accentColor != -1) {
                    button.setBackgroundTint(accentColor)
                    val contrastColor = ThemeColors.getContrastColor(accentColor)
                    button.setTextColor(contrastColor)
                    button.setIconTint(ColorStateList.valueOf(contrastColor))
                } else {
                    button.setBackgroundTint(invertedAccent)
                    val contrastColor = ThemeColors.getContrastColor(invertedAccent)
                    button.setTextColor(contrastColor)
                    button.setIconTint(ColorStateList.valueOf(contrastColor))
                }
            }

            // Root background: black or the fixed card color for the dark variants. For other
            // themes it is set to the theme's colorSurface only below SDK 29, so newer devices
            // keep the layout's own background.
            val rootView = binding.root
            if (theme == "True Dark Mode") {
                rootView.setBackgroundColor(Color.BLACK)
            } else if (theme == "Alternative Dark Mode") {
                val darkColor = Color.parseColor("#293237")
                rootView.setBackgroundColor(darkColor)
            } else if (Build.VERSION.SDK_INT < 29) {
                val surfaceColor = ThemeColors.resolveThemeColor(context, R.attr.colorSurface)
                rootView.setBackgroundColor(surfaceColor)
            }
        }
        is ComposeBinding3 -> {
            // The submit button changes only with a custom accent; there is no inverted fallback.
            if (accentColor != -1) {
                binding.submitButton.setBackgroundTint(accentColor)
            }
        }
        is ComposeImageBinding -> {
            // A custom primary recolors the status bar, toolbar, send button and text input
            // together. Otherwise only the send button takes the inverted primary.
            if (primaryColor != -1) {
                (context as? Activity)?.window?.statusBarColor = primaryColor
                binding.toolbar.setBackgroundColor(primaryColor)
                binding.sendButton.setBackgroundTint(primaryColor)
                binding.textInput.setBackgroundTint(primaryColor)
            } else {
                binding.sendButton.setBackgroundTint(invertedPrimary)
            }
            // The send icon is forced white in both cases, after the tint above.
            binding.sendButton.setImageTintList(ColorStateList.valueOf(Color.WHITE))
        }
        is TweetItemBinding3 -> {
            // The accent colors the reply label, its compound drawable and the links in the name.
            if (accentColor != -1) {
                binding.replyText.setTextColor(accentColor)
                binding.nameText.setLinkTextColor(accentColor)
                val colorStateList = ColorStateList.valueOf(accentColor)
                TextViewCompat.setCompoundDrawableTintList(binding.replyText, colorStateList)
            }

            // The root is cast to MaterialCardView, and the cast throws if the layout root is
            // anything else.
            if (theme == "Alternative Dark Mode") {
                (binding.root as MaterialCardView).setCardBackgroundColor(Color.parseColor("#293237"))
            }
        }
        is PrivacyFormBinding -> {
            // Both text boxes share one stroke and hint color: the accent, or the inverted accent
            // when none is set.
            if (accentColor != -1) {
                binding.descLayout.setBoxStrokeColor(accentColor)
                binding.nameLayout.setBoxStrokeColor(accentColor)
                val colorStateList = ColorStateList.valueOf(accentColor)
                binding.descLayout.setHintTextColor(colorStateList)
                binding.nameLayout.setHintTextColor(colorStateList)
            } else {
                binding.descLayout.setBoxStrokeColor(invertedAccent)
                binding.nameLayout.setBoxStrokeColor(invertedAccent)
                val colorStateList = ColorStateList.valueOf(invertedAccent)
                binding.descLayout.setHintTextColor(colorStateList)
                binding.nameLayout.setHintTextColor(colorStateList)
            }
        }
        is UserProfileBinding4 -> {
            // The app bar changes only for a custom primary, while both chips always get a fill
            // from the accent or the inverted accent.
            if (primaryColor != -1) {
                binding.appBar.setBackgroundColor(primaryColor)
            }
            if (accentColor != -1) {
                val colorStateList = ColorStateList.valueOf(accentColor)
                binding.secondChip.setChipBackgroundColor(colorStateList)
                binding.firstChip.setChipBackgroundColor(ColorStateList.valueOf(accentColor))
            } else {
                binding.secondChip.setChipBackgroundColor(ColorStateList.valueOf(invertedAccent))
                binding.firstChip.setChipBackgroundColor(ColorStateList.valueOf(invertedAccent))
            }
        }
        is RadioOptionsBinding -> {
            // Radio options recolor only with a custom accent. The summary text, both box strokes
            // and hints, the three radio buttons and the submit button then all share it.
            if (accentColor != -1) {
                binding.summaryText.setTextColor(accentColor)
                binding.inputLayout.setBoxStrokeColor(accentColor)
                binding.notesLayout.setBoxStrokeColor(accentColor)
                val colorStateList = ColorStateList.valueOf(accentColor)
                binding.secondRadio.setButtonTintList(colorStateList)
                binding.thirdRadio.setButtonTintList(colorStateList)
                binding.firstRadio.setButtonTintList(colorStateList)
                binding.inputLayout.setHintTextColor(colorStateList)
                binding.notesLayout.setHintTextColor(colorStateList)
                binding.submitButton.setBackgroundTintList(colorStateList)
            }
        }
        is CheckBoxesBinding -> {
            // With a custom accent, the four listed check boxes take it as their button tint.
            if (accentColor != -1) {
                val colorStateList = ColorStateList.valueOf(accentColor)
                binding.checkBox4.setButtonTintList(colorStateList)
                binding.checkBox3.setButtonTintList(colorStateList)
                binding.checkBox5.setButtonTintList(colorStateList)
                binding.checkBox1.setButtonTintList(colorStateList)
            }
        }
        is OptionsFormBinding -> {
            // All four option boxes get the same stroke and hint color, either the accent or the
            // inverted accent.
            if (accentColor != -1) {
                binding.firstOptionLayout.setBoxStrokeColor(accentColor)
                binding.secondOptionLayout.setBoxStrokeColor(accentColor)
                binding.thirdOptionLayout.setBoxStrokeColor(accentColor)
                binding.fourthOptionLayout.setBoxStrokeColor(accentColor)
                val colorStateList = ColorStateList.valueOf(accentColor)
                binding.firstOptionLayout.setHintTextColor(colorStateList)
                binding.secondOptionLayout.setHintTextColor(colorStateList)
                binding.thirdOptionLayout.setHintTextColor(colorStateList)
                binding.fourthOptionLayout.setHintTextColor(colorStateList)
            } else {
                binding.firstOptionLayout.setBoxStrokeColor(invertedAccent)
                binding.secondOptionLayout.setBoxStrokeColor(invertedAccent)
                binding.thirdOptionLayout.setBoxStrokeColor(invertedAccent)
                binding.fourthOptionLayout.setBoxStrokeColor(invertedAccent)
                val colorStateList = ColorStateList.valueOf(invertedAccent)
                binding.firstOptionLayout.setHintTextColor(colorStateList)
                binding.secondOptionLayout.setHintTextColor(colorStateList)
                binding.thirdOptionLayout.setHintTextColor(colorStateList)
                binding.fourthOptionLayout.setHintTextColor(colorStateList)
            }
        }
        is ProfileBinding -> {
            // Profile: with a custom primary, the bottom nav is tinted and the toolbar's custom
            // "backgroundColor" attribute in the collapsed constraint set is changed, so the
            // motion layout reaches that color when collapsed. Every link in that chain is
            // null-aware, so a missing layout, set, constraint or attribute skips the change.
            if (primaryColor != -1) {
                binding.bottomNav?.setBackgroundTint(primaryColor)
                binding.motionLayout?.let { motion ->
                    motion.getConstraintSet(R.id.collapsed)?.getConstraint(R.id.toolbar)?.mCustomConstraints?.get("backgroundColor")?.setColorValue(primaryColor)
                }
            }

            // The URL links, the bottom nav selected state and the refresh spinner follow the
            // accent. In the fallback branch the inverted accent is used and the URL links are
            // left unchanged.
            val urlText = binding.urlText
            if (accentColor != -1) {
                urlText.setLinkTextColor(accentColor)
                val bottomNav = binding.bottomNav
                val defaultColor = bottomNav?.getItemIconTintList()?.defaultColor ?: Color.parseColor("#CCFFFFFF")
                val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_enabled))
                val colors = intArrayOf(accentColor, defaultColor)
                val colorStateList = ColorStateList(states, colors)
                bottomNav?.setItemIconTintList(colorStateList)
                bottomNav?.setItemTextColor(colorStateList)
                binding.refreshLayout?.setColorSchemeColors(accentColor)
            } else {
                val bottomNav = binding.bottomNav
                val defaultColor = bottomNav?.getItemIconTintList()?.defaultColor ?: Color.parseColor("#CCFFFFFF")
                val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_enabled))
                val colors = intArrayOf(invertedAccent, defaultColor)
                val colorStateList = ColorStateList(states, colors)
                bottomNav?.setItemIconTintList(colorStateList)
                bottomNav?.setItemTextColor(colorStateList)
                binding.refreshLayout?.setColorSchemeColors(invertedAccent)
            }

            // The dark variants paint the header text views and the spinner background; other
            // themes only set the spinner background.
            if (theme == "True Dark Mode") {
                urlText.setBackgroundColor(Color.BLACK)
                binding.screenNameText.setBackgroundColor(Color.BLACK)
                binding.followingText.setBackgroundColor(Color.BLACK)
                binding.tweetsText.setBackgroundColor(Color.BLACK)
                binding.refreshLayout?.setProgressBackgroundColorSchemeColor(Color.BLACK)
            } else if (theme == "Alternative Dark Mode") {
                val darkColor = Color.parseColor("#293237")
                urlText.setBackgroundColor(darkColor)
                binding.screenNameText.setBackgroundColor(darkColor)
                binding.followingText.setBackgroundColor(darkColor)
                binding.tweetsText.setBackgroundColor(darkColor)
                binding.refreshLayout?.setProgressBackgroundColorSchemeColor(darkColor)
            } else {
                val surfaceColor = ContextCompat.getColor(context, R.color.colorPrimaryTextInverse)
                binding.refreshLayout?.setProgressBackgroundColorSchemeColor(surfaceColor)
            }
        }
        is LoadingListBinding -> {
            // The load-more button changes only with a custom accent.
            if (accentColor != -1) {
                binding.loadMoreButton.setBackgroundTint(accentColor)
            }
        }
        is TweetBinding -> {
            // Link color changes only with a custom accent.
            if (accentColor != -1) {
                binding.text.setLinkTextColor(accentColor)
            }
            // The same MaterialCardView cast as the other tweet layouts; it throws if the root is
            // not a card.
            if (theme == "Alternative Dark Mode") {
                (binding.root as MaterialCardView).setCardBackgroundColor(Color.parseColor("#293237"))
            }
        }
        is TweetItemBinding2 -> {
            // With a custom accent, links in both the user name and the handle take it.
            if (accentColor != -1) {
                binding.userName.setLinkTextColor(accentColor)
                binding.handle.setLinkTextColor(accentColor)
            }
            // Alternative Dark gives the card and the inner tweet container two different fixed
            // color strings.
            if (theme == "Alternative Dark Mode") {
                (binding.root as MaterialCardView).setCardBackgroundColor(Color.parseColor("#293237"))
                binding.tweetContainer.setBackgroundColor(Color.parseColor("#252d31"))
            }
        }
        is RefreshListBindingBase -> {
            // A custom primary sets the status bar and toolbar together. The refresh spinner
            // always gets a color, falling back to the inverted accent.
            if (primaryColor != -1) {
                (context as? Activity)?.window?.statusBarColor = primaryColor
                binding.toolbar.setBackgroundColor(primaryColor)
            }
            if (accentColor != -1) {
                binding.fab.setBackgroundTint(accentColor)
                binding.refreshLayout.setColorSchemeColors(accentColor)
            } else {
                binding.refreshLayout.setColorSchemeColors(invertedAccent)
            }
        }
        is MultiAccountBinding -> {
            // The root background is always set, to the primary or the inverted primary.
            val rootView = binding.root
            if (primaryColor != -1) {
                rootView.setBackgroundColor(primaryColor)
            } else {
                rootView.setBackgroundColor(invertedPrimary)
            }
        }
        is UserSwitchBinding -> {
            // With a custom accent, both labels, the reset button text and its compound drawable
            // share it.
            if (accentColor != -1) {
                binding.currentLabel.setTextColor(accentColor)
                binding.otherLabel.setTextColor(accentColor)
                binding.resetButton.setTextColor(accentColor)
                TextViewCompat.setCompoundDrawableTintList(binding.resetButton, ColorStateList.valueOf(accentColor))
            }
        }
        is PollBinding -> {
            // Poll bars: an option whose vote fraction is above 0.05 gets an accent-tinted bar and
            // text in the accent's contrast color. At or below 0.05 the bar is not tinted and the
            // text is set to white. Example: fractions 0.60, 0.30, 0.05 and 0.05 tint the first
            // two bars and leave options three and four with white text.
            if (accentColor != -1) {
                val textColor = ThemeColors.getContrastColor(accentColor)
                if (TweetFormatter.getVoteFraction(binding.mFirstOption) > 0.05f) {
                    binding.firstText.setTextColor(textColor)
                    binding.firstBar.setBackgroundTint(accentColor)
                } else {
                    binding.firstText.setTextColor(Color.WHITE)
                }

                if (TweetFormatter.getVoteFraction(binding.mSecondOption) > 0.05f) {
                    binding.secondText.setTextColor(textColor)
                    binding.secondBar.setBackgroundTint(accentColor)
                } else {
                    binding.secondText.setTextColor(Color.WHITE)
                }

                if (TweetFormatter.getVoteFraction(binding.mThirdOption) > 0.05f) {
                    binding.thirdText.setTextColor(textColor)
                    binding.thirdBar.setBackgroundTint(accentColor)
                } else {
                    binding.thirdText.setTextColor(Color.WHITE)
                }

                if (TweetFormatter.getVoteFraction(binding.mFourthOption) > 0.05f) {
                    binding.fourthText.setTextColor(textColor)
                    binding.fourthBar.setBackgroundTint(accentColor)
                } else {
                    binding.fourthText.setTextColor(Color.WHITE)
                }
            } else {
                // The same 0.05 threshold applies here, using the inverted accent and its contrast
                // color.
                val textColor = ThemeColors.getContrastColor(invertedAccent)
                if (TweetFormatter.getVoteFraction(binding.mFirstOption) > 0.05f) {
                    binding.firstText.setTextColor(textColor)
                    binding.firstBar.setBackgroundTint(invertedAccent)
                } else {
                    binding.firstText.setTextColor(Color.WHITE)
                }

                if (TweetFormatter.getVoteFraction(binding.mSecondOption) > 0.05f) {
                    binding.secondText.setTextColor(textColor)
                    binding.secondBar.setBackgroundTint(invertedAccent)
                } else {
                    binding.secondText.setTextColor(Color.WHITE)
                }

                if (TweetFormatter.getVoteFraction(binding.mThirdOption) > 0.05f) {
                    binding.thirdText.setTextColor(textColor)
                    binding.thirdBar.setBackgroundTint(invertedAccent)
                } else {
                    binding.thirdText.setTextColor(Color.WHITE)
                }

                if (TweetFormatter.getVoteFraction(binding.mFourthOption) > 0.05f) {
                    binding.fourthText.setTextColor(textColor)
                    binding.fourthBar.setBackgroundTint(invertedAccent)
                } else {
                    binding.fourthText.setTextColor(Color.WHITE)
                }
            }
        }
    }
}

/**
 * Turns off the system-enforced navigation-bar contrast on SDK 29 and newer, for activities only;
 * for other contexts or older versions it does nothing. A NoSuchMethodError is caught and ignored,
 * so a platform without the setter leaves the window as it was.
 */
fun applyWindowFlags(context: Context) {
    try {
        if (Build.VERSION.SDK_INT >= 29 && context is Activity) {
            context.window.isNavigationBarContrastEnforced = false
        }
    } catch (e: NoSuchMethodError) {
    }
}

@Suppress("DEPRECATION")
fun isSystemDarkMode(context: Context): Boolean {
    // Masking keeps only the night bits of uiMode, so other mode bits such as the device type do
    // not affect the comparison.
    val uiMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    // Returns true for night and also for undefined, so an unset configuration is treated as dark.
    // Example: UI_MODE_NIGHT_NO returns false, and callers take their day path.
    return uiMode == Configuration.UI_MODE_NIGHT_UNDEFINED || uiMode == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Requests dark icons on light system bars.
 */
@Suppress("DEPRECATION")
fun setSystemBarsAppearance(rootView: View) {
    // On SDK 30 and up, passing the same flag as both value and mask turns on just that flag and
    // leaves other appearance bits alone. The controller is null when the view is not attached,
    // and then nothing happens.
    if (Build.VERSION.SDK_INT >= 30) {
        rootView.getWindowInsetsController()?.let { controller ->
            val appearanceLightStatusBars = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            val appearanceLightNavigationBars = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            controller.setSystemBarsAppearance(appearanceLightStatusBars, appearanceLightStatusBars)
            controller.setSystemBarsAppearance(appearanceLightNavigationBars, appearanceLightNavigationBars)
        }
    } else if (Build.VERSION.SDK_INT >= 26) {
        // setSystemUiVisibility replaces the view's whole flag set. Here it becomes light status
        // and light navigation bar.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
    } else {
        // Below SDK 26 only the light status bar flag is set, since the light navigation bar flag
        // does not exist before that version.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }
}

/**
 * Extension form, so a context can theme a binding while passing itself as the context argument.
 */
fun Context.themeBinding(binding: ViewDataBinding) = applyThemeToBinding(this, binding)

/** The form Java and Kotlin callers name: ThemeUtils.applyThemeToBinding(...) and the rest. */
object ThemeUtils {
    // @JvmStatic gives Java callers a real static method. Each member calls the top-level function
    // through its full package name, because an unqualified call of the same name here would
    // resolve to the member itself and recurse.
    @JvmStatic
    fun applyActivityTheme(activity: BaseActivity) = app.misc.applyActivityTheme(activity)

    @JvmStatic
    fun applyThemeToBinding(context: Context, binding: ViewDataBinding) = app.misc.applyThemeToBinding(context, binding)

    // applyTheme is a second name for applyThemeToBinding and behaves identically.
    @JvmStatic
    fun applyTheme(context: Context, binding: ViewDataBinding) = app.misc.applyThemeToBinding(context, binding)

    // Returns the same two-color pair as the top-level function, read fresh from preferences on
    // each call.
    @JvmStatic
    fun getThemeColors(context: Context): IntArray = app.misc.getThemeColors(context)

    // Static access to the widget pair, which still falls back to the app pair for unlisted widget
    // settings.
    @JvmStatic
    fun getWidgetThemeColors(context: Context): IntArray = app.misc.getWidgetThemeColors(context)
}
