/*
 * Writes a string set under "latestFollowers", the key LatestFollowersLoader reads, blocking until
 * the edit finishes.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.misc.userPrefsStore
import kotlinx.coroutines.runBlocking

internal class LatestFollowersSaver(private val prefs: AppPreferences, private val names: Set<String>) {
    fun saveBlocking() {
        runBlocking {
            prefs.context.userPrefsStore.edit {
                // Replaces any earlier set whole, so names are not merged.
                it[stringSetPreferencesKey("latestFollowers")] = names
            }
        }
    }
}
