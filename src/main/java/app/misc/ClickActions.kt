package app.misc

import android.view.View

/** Runs [action] with the view when it is clicked. */
fun View.setClickAction(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
