/*
 * Gson shapes for the API's answers. Each class maps JSON keys to fields through @SerializedName,
 * and @Keep holds the classes and their names through code shrinking, so reflective parsing still
 * finds them.
 */
package com.solvonex.mowen.albatross.client

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.solvonex.mowen.albatross.dms.TwitterMessage
import com.solvonex.mowen.albatross.follow.Relationship
import com.solvonex.mowen.albatross.trends.Trend

/** A v2 answer: the payload stands under "data". */
@Keep
class TwitterApiResponse<T>(@SerializedName("data") val responseData: T?)

@Keep
class SendTweetResponse(@SerializedName("id") val id: Long, @SerializedName("text") val text: String?)

@Keep
class DeleteTweetResponse(@SerializedName("deleted") val wasDeleted: Boolean)

@Keep
class PinListResponse(@SerializedName("pinned") val wasPinned: Boolean)

/**
 * The media id is read in its string form, and processingInfo stays null when the answer has no
 * processing_info key.
 */
@Keep
class MediaResponse(
    @SerializedName("media_id_string") val mediaId: String?,
    @SerializedName("processing_info") val processingInfo: ProcessingInfo?
) {
    /**
     * checkAfterSecs is a primitive, so an absent key leaves it at 0.
     */
    @Keep
    class ProcessingInfo(
        @SerializedName("state") val state: String?,
        @SerializedName("check_after_secs") val checkAfterSecs: Int
    )
}

@Keep
class ConversationList(
    @SerializedName("events") val messages: List<TwitterMessage>,
    @SerializedName("next_cursor") val nextCursor: String?
)

/**
 * relationship is nullable, so an answer without that key still parses.
 */
@Keep
class TwitterRelationship(@SerializedName("relationship") val relationship: Relationship?)

/** One entry of trends/place.json. */
@Keep
class Trends(@SerializedName("trends") val trends: List<Trend>)
