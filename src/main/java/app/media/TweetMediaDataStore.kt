/*
 * Stores a video URL per media id in a Preferences DataStore, keyed by the id's decimal string.
 * Access goes through a weakly held Context; once that is cleared, reads return "NONE" and writes
 * do nothing.
 */
package app.media

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.misc.observeValue
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.first

class TweetMediaDataStore(private val contextRef: WeakReference<Context>) {

  /**
   * On first access, copies any values from the SharedPreferences file of the same name into the
   * DataStore.
   */
  private fun sharedPreferencesMigration(context: Context) = listOf(
    SharedPreferencesMigration(context, "preference_media_data_store")
  )

  private val Context.mediaDataStore by preferencesDataStore(
    "preference_media_data_store",
    produceMigrations = ::sharedPreferencesMigration
  )

  // "NONE" marks a media id without a stored video
  suspend fun getVideo(mediaId: Long): String {
    val context = contextRef.get() ?: return "NONE"
    // first() reads the current value once instead of collecting; a null result also becomes
    // "NONE".
    return context.mediaDataStore.observeValue(stringPreferencesKey(mediaId.toString()), "NONE").first() ?: "NONE"
  }

  suspend fun hasVideo(mediaId: Long): Boolean {
    return getVideo(mediaId) != "NONE"
  }

  suspend fun setVideo(mediaId: Long, videoUrl: String) {
    val context = contextRef.get() ?: return
    // The cast lets SetVideoAction serve as the suspend transform that edit applies atomically.
    context.mediaDataStore.edit(SetVideoAction(mediaId, videoUrl, null) as suspend (MutablePreferences) -> Unit)
  }
}
