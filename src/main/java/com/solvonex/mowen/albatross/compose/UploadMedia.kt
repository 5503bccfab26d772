package com.solvonex.mowen.albatross.compose

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.solvonex.mowen.albatross.Albatross

/**
 * A picked image or video to upload: its content URI, its type and, once loaded, its bytes.
 * Parcelable, as the compose screens hand an array of them to ImageTweetService (the bytes stay
 * behind; the service loads them from the URI).
 */
class UploadMedia(val uri: Uri, val mimeType: String) : Parcelable {
    private var loaded: ByteArray? = null

    /** The bytes to upload; one rebuilt from its URI alone (a scheduled tweet's) reads them on first use. */
    var data: ByteArray
        get() = loaded ?: read(Albatross.appContext).also { loaded = it }
        set(value) { loaded = value }

    val totalBytes: Int
        get() = data.size

    fun loadData(context: Context) {
        data = read(context)
    }

    private fun read(context: Context) = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeString(mimeType)
    }

    companion object CREATOR : Parcelable.Creator<UploadMedia> {
        override fun createFromParcel(source: Parcel) =
            UploadMedia(source.readParcelable(Uri::class.java.classLoader)!!, source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<UploadMedia>(size)
    }
}
