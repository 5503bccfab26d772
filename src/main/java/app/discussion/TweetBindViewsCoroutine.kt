/*
 * Passes the fold check to the pushWindowResize lifecycle extension from BundleUtils, which
 * decides when it runs. That check follows the window's layout info and reports whether a folding
 * feature is present.
 */
package app.discussion

import androidx.window.layout.FoldingFeature
import app.util.BundleUtils
import androidx.window.layout.WindowInfoTracker
import com.solvonex.mowen.albatross.discussion.ViewTweetActivity

internal suspend fun ViewTweetActivity.TweetBindViewsCoroutine(){
            with(BundleUtils) {
                lifecycle.pushWindowResize {
                    WindowInfoCoroutine()
                }
            }
}

private suspend fun ViewTweetActivity.WindowInfoCoroutine() {
    // The layout info flow keeps emitting while the window exists, so this collect suspends until
    // its coroutine is cancelled.
    WindowInfoTracker.getOrCreate(this)
            .windowLayoutInfo(this)
            .collect { layoutInfo ->
                val foldingFeature =
                        layoutInfo.displayFeatures
                                .filterIsInstance<FoldingFeature>()
                                .firstOrNull()

                // Only the presence of a FoldingFeature counts, so other kinds of display features
                // report false.
                updateFoldState(foldingFeature != null)
            }
}
