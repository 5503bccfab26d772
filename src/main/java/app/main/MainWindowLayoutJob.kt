/*
 * Tracks whether the window reports a folding feature and stores the result in the view model's
 * foldingActive flag.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import com.solvonex.mowen.albatross.main.MainActivity

internal suspend fun MainActivity.windowLayoutJob() {
    // Collection runs only while the activity is at least STARTED and restarts when it returns to
    // that state.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        WindowInfoTracker.getOrCreate(this@windowLayoutJob)
            .windowLayoutInfo(this@windowLayoutJob)
            .collect { layoutInfo ->
                val foldingFeature = layoutInfo.displayFeatures
                    .filterIsInstance<FoldingFeature>()
                    .firstOrNull()

                viewModel.foldingActive = foldingFeature?.let { true } == true
            }
    }
}
