package app.main

import androidx.lifecycle.ViewModel
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the home screen shared with its fragments: the tweets of the reply pane and
 * the window's fold state.
 */
class MainViewModel : ViewModel() {
    val tweetsFlow = MutableStateFlow<List<Tweet>>(emptyList())

    /** True while the window has a folding feature (a foldable's hinge). */
    var foldingActive = false
}
