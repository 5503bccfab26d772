/*
 * Stores count under an int key built from prefix, blocking until the edit completes.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.misc.userPrefsStore
import kotlinx.coroutines.runBlocking

internal class RetweetCountSaver(
    private val prefs: AppPreferences,
    private val prefix: String,
    private val count: Int,
) {
    fun saveBlocking() {
        runBlocking {
            prefs.context.userPrefsStore.edit {
                // Example: prefix "home" gives key "home-retweetCount", so each prefix keeps its
                // own count.
                it[intPreferencesKey("$prefix-retweetCount")] = count
            }
        }
    }
}
