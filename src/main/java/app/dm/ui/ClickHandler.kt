/*
 * Dispatches taps through one View.OnClickListener whose behaviour is chosen by kind. target and
 * data are cast to the types each kind expects. Kinds 0 and 3 pass the tapped view and the bound
 * holder's adapter position to a callback. Kinds 1 and 2 open MediaActivity as a video with a
 * shared-element transition from the tapped view. Any other kind opens data as a URI. A target or
 * data of the wrong type for its kind fails with a ClassCastException only when tapped.
 */
package app.dm.ui

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ViewFlipper
import app.search.HistoryAdapter
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.media.MediaActivity
import com.twitter.sdk.android.core.IntentUtils
import com.twitter.sdk.android.tweetui.a_2

class ClickHandler(val kind:Int, val target:Any,  val data: Any) : View.OnClickListener {
    /** MediaView's GIF frames: a tap opens the video (kind 1). */
    constructor(flipper: ViewFlipper, mediaUrls: List<String>) : this(1, flipper, mediaUrls)

    override fun onClick(p0: View?) {
        when {
            kind == 0 -> {
                val clickHandler = target as (View?, Int) -> Unit
                val data1 = data as DirectConversationViewHolder
                // The position is read at tap time, so it follows the holder if items moved since
                // binding.
                clickHandler(p0, data1.bindingAdapterPosition)
            }
            kind == 1 -> {
                val clickHandler = target as ViewFlipper
                val data1 = data as List<String>
                val intent = Intent(clickHandler.context, MediaActivity::class.java)
                // data needs at least five entries: index 1 is the URL, 3 the size and 4 the
                // repeat flag. A shorter list throws IndexOutOfBoundsException.
                intent.putExtra("URL", data1[1])
                intent.putExtra("SIZE", data1[3])
                intent.putExtra("TYPE", "video")
                // toBoolean gives true only for "true" in any letter case; any other text, such as
                // "1", gives false.
                intent.putExtra("REPEAT", data1[4].toBoolean())
                clickHandler.context.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(
                        clickHandler.context as Activity, clickHandler, clickHandler.context.getString(
                            R.string.transition_media)
                    ).toBundle()
                )
            }
            kind == 2 -> {
                val clickHandler = target as ImageView
                val data1 = data as List<String>
                val intent = Intent(clickHandler.context, MediaActivity::class.java)
                intent.putExtra("URL", data1[1])
                intent.putExtra("SIZE", data1[3])
                intent.putExtra("TYPE", "video")
                intent.putExtra("REPEAT", data1[4].toBoolean())
                clickHandler.context.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(
                        clickHandler.context as Activity, clickHandler, clickHandler.context.getString(
                            R.string.transition_media)
                    ).toBundle()
                )
            }
            kind ==3 -> {
                val clickHandler = target as (View, Int) -> Unit
                val data1 = data as HistoryAdapter.HistoryViewHolder
                // Unlike kind 0, kind 3 ignores a null view instead of passing it to the callback.
                p0?.let { clickHandler(it, data1.bindingAdapterPosition) }
            }
            else -> {
                val clickHandler = target as a_2
                val data1 = data as String
                // Uri.parse does not validate, so a malformed string still yields an ACTION_VIEW
                // intent.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data1))
                IntentUtils.safeStartActivity(clickHandler.d.context, intent)
            }
        }
    }
}
