/*
 * Reads a list's saved position from a per-list key such as "7-position", with a 0L default,
 * passing the flow to ChildViews.first.
 */
package app.settings2

import app.misc.namedPrefKey
import app.misc.observeValue
import app.misc.userPrefsStore
import app.store.ChildViews

internal suspend fun AppPreferences.savedListIdReader(listId: Long): Any? {
	return ChildViews.first(context.userPrefsStore
		.observeValue(
			namedPrefKey
			("$listId-position"), 0L)
	)
}
