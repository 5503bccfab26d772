package app.misc

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ViewDataBinding
import com.google.android.material.card.MaterialCardView
import com.robinhood.ticker.TickerView

fun View.setBackgroundTint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

fun hideKeyboard(view: View) {
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun View.hideKeyboard() = hideKeyboard(this)

fun showKeyboard(view: View) {
    view.requestFocus()
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Multiplies the view's current text size by the user's text scale; called once per view. */
fun TextView.scaleTextSize(scale: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * scale)
}

fun TextView.scaleMaterialTextSize(scale: Float) = scaleTextSize(scale)

fun TextView.applyFontScale(scale: Float) = scaleTextSize(scale)

fun TickerView.scaleTickerTextSize(scale: Float) {
    textSize *= scale
}

/** Counts roll when the same tweet is bound again; a different tweet shows its counts at once. */
fun TickerView.setTickerAnimated(animated: Boolean) {
    animationDuration = if (animated) 350L else 0L
}

/** Without cards, tweets sit flush: the card loses its margins. */
fun resetCardMargins(card: MaterialCardView) {
    val params = card.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(0, 0, 0, 0)
    card.layoutParams = params
}

fun ImageView.animateFavoriteIcon() {
    animate().scaleX(1.3f).scaleY(1.3f).setDuration(150L).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(150L).start()
    }.start()
}

/** The view's bounds in window coordinates. */
fun View.copyBoundsInWindow(rect: Rect) {
    val location = IntArray(2)
    getLocationInWindow(location)
    rect.set(location[0], location[1], location[0] + width, location[1] + height)
}

/** The screen draws behind the system bars; its root keeps its own padding plus the bars' insets. */
fun applyBindingInsets(binding: ViewDataBinding) {
    val root = binding.root
    val top = root.paddingTop
    val bottom = root.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, top + bars.top, view.paddingRight, bottom + bars.bottom)
        insets
    }
    ViewCompat.requestApplyInsets(root)
}

@JvmName("applyBindingInsetsOf")
fun ViewDataBinding.applyBindingInsets() = applyBindingInsets(this)
