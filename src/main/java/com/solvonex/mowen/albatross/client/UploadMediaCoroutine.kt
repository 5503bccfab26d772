/*
 * Uploads one media item and returns the media id the service assigns, or an empty string when a
 * step fails or a response has no usable body. JPEG and PNG images go up in a single request. GIF
 * and MP4 files use three steps in a fixed order, all against the same media id: init, a chunked
 * append, then finalize. After finalize, the coroutine pauses before it returns.
 */
package com.solvonex.mowen.albatross.client

import com.solvonex.mowen.albatross.client.AlbatrossClient.PrivateClient.GetUsersShowAPICustomerService
import com.solvonex.mowen.albatross.compose.UploadMedia
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * For supported types, an empty string is the only failure signal, because exceptions inside each
 * branch are printed and swallowed.
 */
suspend fun uploadMediaCoroutine(client : AlbatrossClient, media : UploadMedia): String {
    // Unsupported types are rejected outside the error handling, so they reach the caller
    return when(media.mimeType) {
        "image/jpeg", "image/jpg", "image/png" -> try {
            ((client.client.service.uploadSimpleImage(
                    "https://upload.twitter.com/1.1/media/upload.json?media_category=tweet_image",
                    media.data.toRequestBody(
                        media.mimeType.toMediaType(), 0, media.data.size
                    )).execute().body() as? MediaResponse)?.mediaId ?: "")
        } catch (e : Exception) {
            e.printStackTrace()
            ""
        }
        "image/gif", "video/mp4" -> try {
            val mimeType = media.mimeType
            val initMediaRequest =
                GetUsersShowAPICustomerService.MediaUploadRequests.initMediaUpload(
                    client.client.service, media.totalBytes.toString(), mimeType, null, 19
                )
            val initMediaResult = initMediaRequest.execute()
            // Returning from inside the try block exits the whole function with an empty id.
            val mediaResponse = (initMediaResult.body() as? MediaResponse) ?: return ""

            val mediaId = mediaResponse.mediaId ?: return ""

            // With 9,000,000 total bytes, chunks start at 0, 4,000,000 and 8,000,000; the last
            // chunk sends 1,000,000 bytes and gets segment index 2.
            val chunkSize = 4000000
            val totalBytes = media.totalBytes
            val mediaBodies = media.data
            // Built once and reused as the media id part of every append request.
            val mediaRequestBody = mediaId.toRequestBody("text/plain".toMediaType())
            var index = 0
            for (chunkStart in 0 until totalBytes step chunkSize) {
                val isEnd = chunkStart + chunkSize >= totalBytes

                val bytesToSend = if (isEnd) {
                    totalBytes - chunkStart
                } else {
                    chunkSize
                }

                // Each chunk is the byte range of the full array that starts at chunkStart, tagged
                // with its zero-based segment index.
                val segmentRequestBody = GetUsersShowAPICustomerService.MediaUploadRequests.appendMediaChunk(
                    client.client.service,
                    mediaRequestBody,
                    mediaBodies.toRequestBody(
                        mimeType.toMediaType(), chunkStart, bytesToSend
                    ),
                    index.toString().toRequestBody("text/plain".toMediaType())
                )

                segmentRequestBody.execute()
                index += 1
            }

            val result =
                GetUsersShowAPICustomerService.MediaUploadRequests.finalizeMediaUpload(
                    client.client.service, mediaId
                ).execute()
            val mediaStatusResponse = (result.body() as? MediaResponse) ?: return ""
            val processingInfo = mediaStatusResponse.processingInfo

            // If processing is pending with a nonzero delay, it waits that many seconds once, so
            // checkAfterSecs 5 gives 5000 ms. Otherwise it waits one second, and the status is not
            // checked again.
            if (processingInfo != null && processingInfo.state == "pending" && processingInfo.checkAfterSecs != 0) {
                delay(processingInfo.checkAfterSecs * 1000L)
            } else {
                delay(1000)
            }

           mediaId
        } catch (e : Exception) {
            e.printStackTrace()
            ""
        }
        else -> {
            throw IllegalArgumentException(media.mimeType + " is not a supported type of content")
        }
    }
}
