package com.solvonex.mowen.albatross.compose

import android.content.Context
import android.net.Uri

/** A picked image or video to upload: its content URI, its type and, once loaded, its bytes. */
class UploadMedia(val uri: Uri, val mimeType: String) {
    var data: ByteArray = ByteArray(0)

    val totalBytes: Int
        get() = data.size

    fun loadData(context: Context) {
        data = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
    }
}
