package app.handlers

import android.view.View
import androidx.lifecycle.viewModelScope
import app.main.setRepliesIdJob
import com.solvonex.mowen.albatross.main.MainActivity
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A tap on a tweet in the home screen's reply pane shows that tweet's discussion in the pane. */
class MediaSelectedHandler(private val activity: MainActivity) : (View, Tweet) -> Unit {
    override fun invoke(view: View, tweet: Tweet) {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.setRepliesIdJob(if (tweet.isRetweet) tweet.originalId else tweet.id, viewModel)
        }
    }
}
