package app.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/** The drawable drawn into a bitmap of its own size (the zoomable image takes bitmaps). */
fun Drawable.drawableToBitmap(): Bitmap = toBitmap()
