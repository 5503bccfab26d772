/*
 * Reads the value stored under "latestMentionToken", blocking the caller until the first one
 * arrives.
 */
package app.settings2

import app.misc.observeValue
import app.misc.objectPrefKey
import app.misc.userPrefsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

internal class LatestMentionLoader(private val prefs: AppPreferences) {
    fun load(): String? {
        return runBlocking {
            // Only the first emitted value is taken.
            prefs.context.userPrefsStore.observeValue(objectPrefKey("latestMentionToken"), "").first()
        }
    }
}
