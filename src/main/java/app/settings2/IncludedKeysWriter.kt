package app.settings2

import app.datastore.edit
import app.misc.objectPrefKey
import app.misc.userPrefsStore

/**
 * Writes under "includedKeys", the same key includedKeysReader observes.
 */
internal suspend fun AppPreferences.includedKeysWriter(value: String): Any? {
	return context.userPrefsStore.edit { settings ->
		settings[objectPrefKey
		("includedKeys")] = value
	}
}
