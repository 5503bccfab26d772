package app.handlers

import app.settings2.AppPreferences
import app.timeline.TimelinePresenter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

/**
 * Answers the in-app review request: when Play hands out a review, the review flow starts over the
 * timeline's activity; once it has run, the prompt is not offered again (feedbackCount 1000).
 */
class FeedbackHandler(val presenter: TimelinePresenter, val prefs: AppPreferences) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (!task.isSuccessful) return
        presenter.clientLazy.value.launchReviewFlow(presenter.activity, task.result).addOnCompleteListener { flow ->
            if (flow.isSuccessful) {
                prefs.getPreferences().edit().putInt("feedbackCount", 1000).apply()
            }
        }
    }
}
