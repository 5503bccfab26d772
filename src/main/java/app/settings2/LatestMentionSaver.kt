/*
 * Stores the token under "latestMentionToken", the key LatestMentionLoader reads, blocking the
 * caller until the edit is written.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import app.misc.objectPrefKey
import app.misc.userPrefsStore
import kotlinx.coroutines.runBlocking

internal class LatestMentionSaver(private val prefs: AppPreferences, private val token: String?) {
    fun saveBlocking() {
        // The edit must finish before saveBlocking returns.
        runBlocking {
            prefs.context.userPrefsStore.edit {
                it[objectPrefKey("latestMentionToken")] = token
            }
        }
    }
}
