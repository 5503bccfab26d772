/*
 * Records whether the signed-in user has liked or retweeted a tweet, using two Preferences
 * DataStores on the device. The Context is held weakly: once it is collected, reads report false
 * and writes are skipped. Each store is built on first access and first imports the
 * SharedPreferences file that has the same name.
 */
package stats

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.misc.LinkUtils
import app.misc.observeValue
import app.misc.stringPrefKey
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.first

public class TweetInteractionDataStore(private val contextRef: WeakReference<Context>) {
    /**
     * Read from the client once, the first time a key is built, and kept for the lifetime of this
     * instance.
     */
    public val userId: Long by lazy { LinkUtils.client.userId }

    // Entries are keyed by tweet id and the signed-in user's id
    public suspend fun isTweetLiked(tweetId: Long): Boolean {
        val context = contextRef.get()
            ?: return false

        // first() takes the current stored value and ends the read, with false passed as the
        // fallback; for tweet 42 and user 7 the key is 42-7.
        return context.likesDataStore
            .observeValue(stringPrefKey("$tweetId-$userId"), false)
            .first()
    }

    public suspend fun isTweetRetweeted(tweetId: Long): Boolean {
        val context = contextRef.get()
            ?: return false

        return context.retweetsDataStore
            .observeValue(stringPrefKey("$tweetId-$userId"), false)
            .first()
    }

    public suspend fun setLike(tweetId: Long, newValue: Boolean) {
        val context = contextRef.get()
            ?: return

        // edit applies the change as one atomic transaction and suspends until it is written.
        context.likesDataStore.edit {
            it[stringPrefKey("$tweetId-$userId")] = newValue
        }
    }

    public suspend fun setRetweet(tweetId: Long, newValue: Boolean) {
        val context = contextRef.get()
            ?: return

        context.retweetsDataStore.edit {
            it[stringPrefKey("$tweetId-$userId")] = newValue
        }
    }

    private val Context.likesDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "preference_like_data_store",
        produceMigrations = this::likesMigration
    )

    private val Context.retweetsDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "preference_retweet_data_store",
        produceMigrations = this::retweetsMigration
    )

    /**
     * Returns the migrations that the delegate runs before the first access to the likes store.
     */
    private fun likesMigration(context: Context): List<DataMigration<Preferences>> {
        return listOf(SharedPreferencesMigration(context, "preference_like_data_store"))
    }

    private fun retweetsMigration(context: Context): List<DataMigration<Preferences>> {
        return listOf(SharedPreferencesMigration(context, "preference_retweet_data_store"))
    }
}
