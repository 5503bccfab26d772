package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * A [DataStore] of [Preferences] that freezes the preferences returned by each [updateData]
 * transform, so they can no longer be mutated.
 */
internal class PreferenceDataStore(
    private val delegate: DataStore<Preferences>,
) : DataStore<Preferences> by delegate {

    override suspend fun updateData(transform: suspend (Preferences) -> Preferences) =
        delegate.updateData {
            // Transform must return a MutablePreferences, or the cast throws. The freeze happens
            // inside updateData, before the value is stored.
            transform(it).also { updated ->
                (updated as MutablePreferences).frozen.set(true)
            }
        }
}
