/*
 * Saves the given custom key under customKey; the DataStore edit suspends until the write
 * completes.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import app.misc.objectPrefKey
import app.misc.userPrefsStore

suspend fun CustomKeyWriter(userPreferences: AppPreferences, customKey : String) =
    userPreferences.context.userPrefsStore.edit {
        it[objectPrefKey("customKey")] = customKey
    }
