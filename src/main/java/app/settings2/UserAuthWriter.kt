/*
 * Records whether the user is authorized under isUserAuthorized; the suspending DataStore edit
 * applies it as one transaction.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import app.misc.stringPrefKey
import app.misc.userPrefsStore

suspend fun UserAuthWriter(userPreferences: AppPreferences, isUserAuthorized : Boolean) =
    userPreferences.context.userPrefsStore.edit {
        it[stringPrefKey("isUserAuthorized")] = isUserAuthorized
    }
