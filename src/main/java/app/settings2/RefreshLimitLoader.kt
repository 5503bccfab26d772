/*
 * Reads the timeline refresh limit once from the user preference store, with 48000 ms before the
 * current time as the default.
 */
package app.settings2

import app.misc.namedPrefKey
import app.misc.observeValue
import app.misc.userPrefsStore
import kotlinx.coroutines.flow.first

suspend fun UserPreferences.loadRefreshLimit(): Long = context.userPrefsStore.observeValue(
    namedPrefKey("timelineRefreshLimit"),
    System.currentTimeMillis() - 48000
).first()
