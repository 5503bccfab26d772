/*
 * Reads the customKeys flag once, passing false as the second argument and taking the flow's first
 * emission.
 */
package app.settings2

import app.misc.observeValue
import app.misc.stringPrefKey
import app.misc.userPrefsStore
import kotlinx.coroutines.flow.first

suspend fun CustomKeysReader(userPreferences: AppPreferences) =
    userPreferences.context.userPrefsStore.observeValue(
        stringPrefKey("customKeys")
        , false
    ).first()
