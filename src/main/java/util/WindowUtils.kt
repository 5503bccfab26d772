package util

import android.app.Activity
import androidx.databinding.ViewDataBinding
import androidx.window.layout.FoldingFeature
import app.misc.applyBindingInsets

/** Window helpers of the screens that lay out around system bars and a foldable's hinge. */
object WindowUtils {
    /** Pads the binding's root for the system bars. */
    fun applyInsets(binding: ViewDataBinding) = applyBindingInsets(binding)

    /**
     * The fold that splits the window into two panes side by side (a vertical hinge that separates
     * the display), or null when there is none.
     */
    fun validFoldingFeature(activity: Activity, feature: FoldingFeature?): FoldingFeature? =
        feature?.takeIf { it.isSeparating && it.orientation == FoldingFeature.Orientation.VERTICAL }
}
