/*
 * Runs loadPreview for the view's url on a background dispatcher, with loadingFlag set to 1 while
 * it runs.
 */
package app.linkpreview

import com.solvonex.mowen.linkpreview.view.LinkPreview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LinkPreview.setTextJob() {
    // A flag of 1 means an earlier load is still running, so it is cancelled first.
    if (loadingFlag == 1) {
        cancel(job)
    }
    loadingFlag = 1
    val urlHash: Int = url.hashCode()
    withContext(Dispatchers.Default) {
        loadPreview(urlHash, loadListener, this@setTextJob, url, cache)
    }
    loadingFlag = 0
}
