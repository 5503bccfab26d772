/*
 * Copies entries from a snapshot into an existing Preferences and returns the merged result.
 * Entries pass an optional key filter, sets are rebuilt with toSet, and keys already in
 * currentPrefs are left alone. Each remaining value is then written under a typed key chosen by
 * its runtime type, and values of any other type are dropped.
 */
package prefs.migration

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import z0.d_2

public suspend fun sharedPrefsMigration(
    prefsSnapShot: d_2,
    currentPrefs: Preferences
): Preferences {
    // Only key names are compared, so a stored key blocks a snapshot entry with the same name even
    // when the value types differ.
    val currentPrefKeys = currentPrefs.asMap()
        .keys
        .map { it.name }

    val prefsToMigrate = prefsSnapShot.a.all
        .filter { (k, _) ->
            // A missing key set means every key is migrated
            prefsSnapShot.b?.contains(k) ?: true
        }
        .mapValues { (_, v) ->
            if (v is Set<*>) {
                v.toSet()
            }
            else {
                v
            }
        }
        .filter { (k, _) ->
            // Keys already present in the data store are not overwritten
            !currentPrefKeys.contains(k)
        }

    // Example: currentPrefs holds theme, and the snapshot has theme and count=3 with no key set,
    // so only count is added, under an Int key.
    val mutablePrefs = currentPrefs
        .toMutablePreferences()
        .also { prefs ->
            prefsToMigrate.forEach { (k, v) ->
                when (v) {
                    is String -> { prefs[stringPreferencesKey(k)] = v }
                    is Int -> { prefs[intPreferencesKey(k)] = v }
                    is Long -> { prefs[longPreferencesKey(k)] = v }
                    is Float -> { prefs[floatPreferencesKey(k)] = v }
                    is Boolean -> { prefs[booleanPreferencesKey(k)] = v }
                    is Set<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        v as Set<String>

                        prefs[stringSetPreferencesKey(k)] = v
                    }
                    else -> { /* Skip */ }
                }
            }
        }

    return mutablePrefs.toPreferences()
}
