package app.settings2

import app.datastore.Preferences
import app.misc.observeValue
import app.misc.userPrefsStore
import app.store.ChildViews

/**
 * The key is built per status id. -1 is passed as the value to observe with.
 */
internal suspend fun AppPreferences.retweetCountReader(statusId: String): Any? {
	return ChildViews.first(context.userPrefsStore
		.observeValue(
			Preferences.Key<Int>("$statusId-retweetCount"),
			-1)
	)
}
