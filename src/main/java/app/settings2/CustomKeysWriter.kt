/*
 * Stores the customKeys Boolean flag in the user preferences DataStore through a suspending edit
 * transaction.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import app.misc.stringPrefKey
import app.misc.userPrefsStore

suspend fun CustomKeysWriter(userPreferences : AppPreferences, customKeys : Boolean) =
    userPreferences.context.userPrefsStore.edit {
        it[stringPrefKey("customKeys")] = customKeys
    }
