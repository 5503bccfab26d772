package app.misc

import android.content.Context

/** The name Kotlin callers use for [MediaUtilsKt.saveMedia]: stores [data] in the gallery (2 video, 3 image). */
fun saveMedia(context: Context, data: ByteArray, type: Int) = MediaUtilsKt.saveMedia(context, data, type)
