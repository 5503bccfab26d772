@file:JvmName("UserPrefsKt")

package app.misc

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

// Kotlin form of UserPrefsKt.java (its twin, kept out of the build): Kotlin callers import these
// as top-level names, Java callers reach them through UserPrefsKt.

/**
 * The store is named data_store_user_prefs, and getSharedPrefsMigration lists the older
 * preference files moved into it.
 */
val Context.userPrefsStore: DataStore<Preferences> by preferencesDataStore(
    "data_store_user_prefs",
    produceMigrations = ::getSharedPrefsMigration
)

// Older shared preference files that are moved into the data store
fun getSharedPrefsMigration(context: Context): List<DataMigration<Preferences>> = listOf(
    SharedPreferencesMigration(context, "preference_auth"),
    SharedPreferencesMigration(context, "preference_draft"),
    SharedPreferencesMigration(context, "preference_notification"),
    SharedPreferencesMigration(context, "preference_widget"),
    SharedPreferencesMigration(context, "preference_list")
)

/**
 * The key name is obj.toString(), so objects printing the same text share one preference key. A
 * key is only its name, so one key serves the value type the caller stores under it.
 */
@Suppress("UNCHECKED_CAST")
fun <T> stringPrefKey(obj: Any): Preferences.Key<T> = stringPreferencesKey(obj.toString()) as Preferences.Key<T>

fun <T> namedPrefKey(key: String): Preferences.Key<T> = stringPrefKey(key)

/**
 * Gives the same key as namedPrefKey for the same string.
 */
fun <T> objectPrefKey(key: Any): Preferences.Key<T> = stringPrefKey(key)

/**
 * The store's data flow passes through ioErrorHandler before PreferenceValueFlow gets it together
 * with the key and the initial value.
 */
@Suppress("UNCHECKED_CAST")
fun <T> DataStore<Preferences>.observeValue(key: Preferences.Key<T>, initial: T): Flow<T> =
    PreferenceValueFlow(data.catch { ioErrorHandler(it) }, key as Preferences.Key<Any?>, initial as java.io.Serializable) as Flow<T>
