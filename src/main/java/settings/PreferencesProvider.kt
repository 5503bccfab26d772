package settings

import app.settings2.AppPreferences

/** The settings a thread's timeline walk reads (BaseActivity.getPreferencesProvider): the app's preferences. */
typealias PreferencesProvider = AppPreferences
