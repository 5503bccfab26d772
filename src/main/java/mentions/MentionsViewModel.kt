package mentions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.settings2.AppPreferences
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlinx.coroutines.flow.MutableStateFlow

/** The mentions screen's state: the mentions loaded so far, and the settings their requests use. */
class MentionsViewModel(val prefs: AppPreferences) : ViewModel() {
    val mentions = MutableStateFlow<List<Tweet>>(emptyList())

    class Factory(val prefs: AppPreferences) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MentionsViewModel(prefs) as T
    }
}
