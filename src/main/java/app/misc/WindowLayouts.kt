package app.misc

import android.app.Activity
import androidx.window.layout.FoldingFeature
import util.WindowUtils

/** The fold that splits the window into side-by-side panes, or null (WindowUtils.validFoldingFeature). */
fun clearTallWindowLayout(activity: Activity, feature: FoldingFeature?): FoldingFeature? =
    WindowUtils.validFoldingFeature(activity, feature)
