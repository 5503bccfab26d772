/*
 * Binds the main screen layout. On each pending rebind, it sets the frame's width to 90% of the
 * window width and tints the navigation view. A single dirty bit, 0x1, stands for that one
 * binding. invalidateAll sets the bit and requests a rebind, executeBindings takes and clears it
 * under the lock, and hasPendingBindings reports it. The public constructor maps the root's five
 * views into an array, with indexes 3 and 4 found through the ids in sViewsWithIds.
 */
package app.binding2

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import app.binding.tintNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.solvonex.mowen.albatross.R

class MainActivityBinding2 private constructor(
        c: DataBindingComponent?,
        v: View,
        os: Array<Any?>,
) : HomeScreenBase(c, v,
            os[4] as BottomNavigationView,
            os[0] as DrawerLayout,
            os[2] as FrameLayout,
            os[3] as FragmentContainerView,
            null,
            os[1] as NavigationView,
            null) {
    /**
     * The flags start with every bit set, and the invalidateAll call in init then replaces that
     * with just 0x1.
     */
    private var mDirtyFlags = -0x1L

    init {
        drawer.setTag(null)
        frame.setTag(null)
        navView.setTag(null)
        v.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // The flags are copied and cleared under the lock, so an invalidateAll that arrives
            // while the work below runs sets the bit again and is not lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x1L != 0L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // api R
                val windowManager = (frame.context as Activity).windowManager
                val metrics = windowManager.currentWindowMetrics
                val width = metrics.bounds.width()
                val block = frame.layoutParams
                // Example: a window 1080 pixels wide gives a 972-pixel frame. Because toInt
                // truncates, a width of 1081 also gives 972.
                block.width = (width * 0.9).toInt()
                frame.layoutParams = block
            } else {
                val dm = DisplayMetrics()
                (frame.context as Activity).windowManager.defaultDisplay.getMetrics(dm)
                val block = frame.layoutParams
                block.width = (dm.widthPixels * 0.9).toInt()
                frame.layoutParams = block
            }
            navView.tintNavigationView()
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.fragment_container, 3)
            sViewsWithIds.put(R.id.bottom_navigation, 4)
        }
    }

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds))
}
