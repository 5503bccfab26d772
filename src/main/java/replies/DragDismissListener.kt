package replies

import app.ui2.BaseActivity
import com.commit451.elasticdragdismisslayout.ElasticDragDismissFrameLayout

/** A drag far enough down closes the screen, unless swipe dismissing is turned off. */
class DragDismissListener(private val activity: BaseActivity) : ElasticDragDismissFrameLayout.ElasticDragDismissListener {
    override fun onDrag(elasticOffset: Float, elasticOffsetPixels: Float, rawOffset: Float, rawOffsetPixels: Float) {}

    override fun onDragDismissed() {
        if (activity.dismissSettings.isSwipeDismissEnabled()) activity.finishAfterTransition()
    }
}
