package app.settings2

import app.misc.objectPrefKey
import app.misc.observeValue
import app.misc.userPrefsStore
import app.store.ChildViews

/**
 * Pairs with includedKeysWriter on "includedKeys". "Default" is passed as the value to observe
 * with.
 */
internal suspend fun AppPreferences.includedKeysReader(): Any? {
	return ChildViews.first(context.userPrefsStore
		.observeValue(
			objectPrefKey
			("includedKeys"), "Default")
	)
}
