/*
 * Stores a DM id under "latestDM", the key latestDmReader reads. DataStore's edit suspends until
 * the change is written.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import app.misc.namedPrefKey
import app.misc.userPrefsStore

internal suspend fun AppPreferences.latestDmWriter(latestID: Long): Any? {
	return context.userPrefsStore.edit { settings ->
		settings[namedPrefKey
		("latestDM")] = latestID
	}
}
