package app.misc

import android.content.Context

/** White on dark colours, black on light ones (ThemeColors.getContrastColor). */
fun Int.toContrastColor(): Int = ThemeColors.getContrastColor(this)

fun Context.getAccentColor(fallbackToTheme: Boolean): Int = ThemeColors.getAccentColor(this, fallbackToTheme)

fun getPrimaryColor(context: Context, fallbackToTheme: Boolean): Int = ThemeColors.getPrimaryColor(context, fallbackToTheme)
