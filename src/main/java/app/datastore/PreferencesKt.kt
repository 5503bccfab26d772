package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Updates the stored preferences by running [transform] on a mutable copy of the current
 * preferences and storing that copy.
 */
internal suspend fun DataStore<Preferences>.edit(
    transform: suspend (MutablePreferences) -> Unit
): Preferences = updateData { prefs ->
    MutablePreferences(prefs.asMap().toMutableMap(), false).also { transform(it) }
}
