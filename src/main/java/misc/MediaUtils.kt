package misc

import android.content.Context
import android.net.Uri
import app.misc.MediaUtilsKt

/** The picked image as JPEG bytes at [quality], under the extension form the profile editor calls (app.misc's helper). */
fun Uri?.toJpegBytes(context: Context, quality: Int): ByteArray = MediaUtilsKt.toJpegBytes(quality, context, this)
