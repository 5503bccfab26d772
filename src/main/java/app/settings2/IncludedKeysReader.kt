/*
 * Reads the "includedKeys" setting once by taking the first value of observeValue's flow, passing
 * "Default" as the fallback.
 */
package app.settings2

import app.misc.objectPrefKey
import app.misc.observeValue
import app.misc.userPrefsStore
import kotlinx.coroutines.flow.first

internal suspend fun AppPreferences.includedKeysReader(): Any? {
	return (context.userPrefsStore
		.observeValue(
			objectPrefKey
			("includedKeys"), "Default")
	).first()
}
