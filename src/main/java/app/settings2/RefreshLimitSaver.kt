package app.settings2

import androidx.datastore.preferences.core.edit
import app.misc.namedPrefKey
import app.misc.userPrefsStore

/**
 * Stores the timeline refresh limit timestamp (in millis)
 * @param lastRefresh Timestamp to store
 */
suspend fun UserPreferences.saveRefreshLimit(lastRefresh: Long) {
    // This writes the key that loadRefreshLimit reads and replaces any earlier timestamp.
    context.userPrefsStore.edit {
        it.e(
            namedPrefKey("timelineRefreshLimit"), lastRefresh
        )
    }
}
