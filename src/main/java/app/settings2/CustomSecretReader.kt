/*
 * Fetches the stored customSecret once; first() suspends until the observed preference flow emits
 * a value.
 */
package app.settings2

import app.misc.objectPrefKey
import app.misc.observeValue
import app.misc.userPrefsStore
import kotlinx.coroutines.flow.first

suspend fun CustomSecretReader(userPreferences: AppPreferences) =
    userPreferences.context.userPrefsStore.observeValue(
        objectPrefKey("customSecret")
        , ""
    ).first()
