/*
 * Writes the given custom secret under customSecret in the user preferences DataStore, suspending
 * until done.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import app.misc.objectPrefKey
import app.misc.userPrefsStore

suspend fun CustomSecretWriter(userPreferences: AppPreferences, customSecret : String) =
    userPreferences.context.userPrefsStore.edit {
        it[objectPrefKey("customSecret")] = customSecret
    }
