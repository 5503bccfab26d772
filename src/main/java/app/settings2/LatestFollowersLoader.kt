/*
 * Reads the string set saved under "latestFollowers", blocking the caller until a value arrives.
 */
package app.settings2

import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.misc.observeValue
import app.misc.userPrefsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

internal class LatestFollowersLoader(private val prefs: AppPreferences) {
    fun load(): Set<String> {
        val flow =
            prefs.context.userPrefsStore.observeValue(
                key = stringSetPreferencesKey("latestFollowers"),
                initial = emptySet<String>(),
            )
        // first() takes one value and stops collecting, so later edits are not seen.
        return runBlocking { flow.first() }
    }
}
