package app.util

import android.content.Context

/** A time in milliseconds as the date and time the app shows (AppUtils.formatDateTime). */
fun Long.formatDateTime(context: Context): String = AppUtils.formatDateTime(this, context)
