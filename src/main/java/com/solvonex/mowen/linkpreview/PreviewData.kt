/*
 * Link-preview fields; isEmpty holds only when title, image URL and base URL are all empty
 * strings.
 */
package com.solvonex.mowen.linkpreview

import androidx.annotation.Keep

@Keep
data class PreviewData(
    val title: String,
    val imageUrl: String,
    val baseUrl: String
) {
    fun isEmpty() = title.isEmpty() && imageUrl.isEmpty() && baseUrl.isEmpty()

    fun isNotEmpty() = !isEmpty()
}
