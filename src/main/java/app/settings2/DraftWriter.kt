/*
 * Stores draft text under the same client-prefixed key that draftReader reads. DataStore's edit
 * returns the updated preferences.
 */
package app.settings2

import androidx.datastore.preferences.core.edit
import app.misc.LinkUtils
import app.misc.objectPrefKey
import app.misc.userPrefsStore

internal suspend fun AppPreferences.draftWriter(draftText: String): Any? {
	return context.userPrefsStore.edit { settings ->
		settings[objectPrefKey
		(LinkUtils.client.keyPrefix + "text")] = draftText
	}
}
