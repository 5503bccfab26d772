package stats

import androidx.lifecycle.MutableLiveData
import app.ui2.ViewModelBase
import com.twitter.sdk.android.core.models.User

/** The name the stats coroutines give the stats screen's view model. */
typealias ItemDecorationHolder = StatsViewModel

/**
 * Who liked and who retweeted a tweet: [statsData] carries the list [mode] picks (1 likes, 2 retweets) for
 * the one-list screen with chips, [dualStatsData] both lists for the two-list screen.
 */
class StatsViewModel : ViewModelBase() {
    @JvmField var mode = 1
    @JvmField var likes: List<@JvmSuppressWildcards User> = emptyList()
    @JvmField var retweeters: List<@JvmSuppressWildcards User>? = null
    @JvmField val liveData = MutableLiveData<List<User>?>()
    @JvmField val dualLiveData = MutableLiveData<Pair<List<User>, List<User>?>>()
    @JvmField val statsData = liveData
    @JvmField val dualStatsData = dualLiveData
}
