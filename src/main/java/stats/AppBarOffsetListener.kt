package stats

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import app.ui2.BaseActivity

/** Keeps the stats screen's app bar below the status bar when the screen draws behind it. */
class AppBarOffsetListener(private val appBar: AppBarLayout, private val activity: BaseActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        appBar.setPadding(appBar.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, appBar.paddingRight, appBar.paddingBottom)
        return insets
    }
}
