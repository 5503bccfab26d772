/*
 * Saves the given auth token under authToken in the user preferences DataStore through a
 * suspending edit.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import app.misc.objectPrefKey
import app.misc.userPrefsStore

suspend fun AuthTokenWriter(userPreferences: AppPreferences, authToken : String) =
    userPreferences.context.userPrefsStore.edit {
        it[objectPrefKey("authToken")] = authToken
    }
