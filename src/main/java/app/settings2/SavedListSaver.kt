/*
 * Saves a list position under a key built from listId, blocking until the edit completes.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import app.misc.namedPrefKey
import app.misc.userPrefsStore
import kotlinx.coroutines.runBlocking

internal class SavedListSaver(
    private val prefs: AppPreferences,
    private val listId: Long,
    private val position: Long,
) {
    fun saveListPositionBlocking() {
        runBlocking {
            prefs.context.userPrefsStore.edit {
                // For listId 42 the name passed to namedPrefKey is "42-position".
                it[namedPrefKey("$listId-position")] = position
            }
        }
    }
}
