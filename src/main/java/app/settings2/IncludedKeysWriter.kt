/*
 * Writes the "includedKeys" string that includedKeysReader reads back, returning the preferences
 * once DataStore's edit commits.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import app.misc.objectPrefKey
import app.misc.userPrefsStore

internal suspend fun AppPreferences.includedKeysWriter(value: String): Any? {
	return context.userPrefsStore.edit { settings ->
		settings[objectPrefKey
		("includedKeys")] = value
	}
}
