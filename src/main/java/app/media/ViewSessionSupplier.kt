/*
 * A function object that, each time it is invoked, returns a session object chosen by type. Type 0
 * gives the MediaView's hosting AbstractActivity, type 1 gives a new AppPreferences, and any other
 * type gives a MultiAccountView activity's preferences.
 */
package app.media

import android.widget.FrameLayout
import app.settings2.AppPreferences
import app.ui2.AbstractActivity
import com.solvonex.mowen.albatross.media.MediaView
import com.solvonex.mowen.albatross.multiaccount.MultiAccountView

internal class ViewSessionSupplier(private val container: FrameLayout, private val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val view = container as MediaView
                view.context as AbstractActivity
            }

            1 -> {
                val view = container as MediaView
                // A new AppPreferences is built on every call.
                AppPreferences(view.context)
            }

            else -> {
                // Any type other than 0 or 1 needs a MultiAccountView container, or the cast
                // throws.
                val view = container as MultiAccountView
                view.activity.preferences()
            }
        }
    }

}
