/*
 * Models a tweet for display and builds one from a v2-style JSON response, which has a "data"
 * object plus "includes" arrays of users, media, tweets and polls. fromJsonV2 finds the author,
 * the retweeted original and the quoted tweet in those arrays, cleans the text with formatBody,
 * and encodes attachments with getMedia into one "::"-joined string. It keeps the first poll's
 * options as raw JSON and reads like and retweet state from Albatross.tweetInteractionDataStore.
 * getPollData later parses that poll JSON back, toEntity hands a subset of fields to
 * TweetUpdateData, and DIFF_CALLBACK decides which RecyclerView rows to rebind. equals, hashCode
 * and copy each list every constructor field, so a new field must be added to all of them.
 */
package com.solvonex.mowen.albatross.tweet

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.poll.PollData
import com.solvonex.mowen.albatross.poll.PollOption
import app.tweet.ui.TweetUpdateData
import app.util.AppUtils.parseTimestamp as parseDate

/**
 * Holds one tweet flattened into plain fields: a retweet's original and a quoted tweet are kept as
 * "original"- and "quote"-prefixed fields, not nested objects, and media and poll options are
 * encoded strings. Only favorited, favoriteCount, retweeted and retweetCount are mutable, so a row
 * can change its interaction state in place without building a new Tweet.
 */
class Tweet(
    @JvmField val id: Long,
    @JvmField val sessionId: Long,
    @JvmField val sessionSuffix: Long,
    @JvmField val conversationId: Long,
    @JvmField val source: String,
    @JvmField val tag: String,
    @JvmField val fullName: String,
    @JvmField val verified: Boolean,
    @JvmField val profileUrl: String,
    @JvmField val body: String,
    @JvmField val replyChain: String,
    @JvmField var favorited: Boolean,
    @JvmField var favoriteCount: Int,
    @JvmField var retweeted: Boolean,
    @JvmField var retweetCount: Int,
    @JvmField val quoteCount: Int,
    @JvmField val replyCount: Int,
    @JvmField val timestamp: Long,
    @JvmField val media: String,
    @JvmField val isRetweet: Boolean,
    @JvmField val originalId: Long,
    @JvmField val originalTag: String,
    @JvmField val originalName: String,
    @JvmField val originalProfileUrl: String,
    @JvmField val originalBody: String,
    @JvmField val originalMedia: String,
    @JvmField val isQuote: Boolean,
    @JvmField val quoteId: Long,
    @JvmField val quoteTag: String,
    @JvmField val quoteName: String,
    @JvmField val quoteProfileUrl: String,
    @JvmField val quoteBody: String,
    @JvmField val quoteMedia: String,
    @JvmField val pollId: Long,
    @JvmField val pollOptions: String,
    @JvmField val pollStatus: String,
) {
    /**
     * These aliases copy val constructor values once at construction. They never diverge from
     * their sources, and equals, hashCode and copy leave them out because they are derived.
     */
    @JvmField val userName: String = tag
    @JvmField val text: String = body
    @JvmField val name: String = fullName
    @JvmField val screenName: String = tag
    @JvmField val profileImageUrl: String = profileUrl
    // The same values under the names the reply row's binding (TweetItemBinding4) reads.
    @JvmField val retweet: Boolean = isRetweet
    @JvmField val fullText: String = body
    @JvmField val mediaUrls: String = media
    @JvmField val createdAt: Long = timestamp
    @JvmField val profileImage: String = profileUrl
    @JvmField val retweetScreenName: String = originalTag
    @JvmField val retweetName: String = originalName
    @JvmField val retweetProfileImage: String = originalProfileUrl
    /** The reply chain ("@a @b") without its first "@", which format_replying_to puts back. */
    @JvmField val inReplyToScreenName: String = replyChain.removePrefix("@")
    /** A video still to be fetched ("USE_VIDEO-<id>", MediaView loads it) has no picture to show in a media grid. */
    @JvmField val mediaHidden: Boolean = media.startsWith("USE_VIDEO")
    /**
     * Reads and writes favorited directly, so setting it also changes equals, hashCode and the
     * DIFF_CALLBACK content check.
     */
    var isFavorited: Boolean
        get() = favorited
        set(value) { favorited = value }

    /**
     * Returns null when pollId is 0, which is the value fromJsonV2 keeps when no poll matched.
     * Otherwise it parses pollOptions again on every call, reading each object's "votes",
     * "position" and "label". Every option tied at the top count is marked as leading: votes [3,
     * 5, 5] give highest 5 and total 13, and both options with 5 are flagged. The poll counts as
     * open unless pollStatus is exactly "closed".
     */
    fun getPollData(): PollData? {
        return if (pollId != 0L) {
            val pollJson = JsonParser.parseString(pollOptions).asJsonArray
            // maxOrNull is null only for an empty array, and then there are no options to compare
            // against it.
            val highestVote = pollJson.map { it.asJsonObject["votes"].asInt }.maxOrNull()
            val totalVotes = pollJson.map { it.asJsonObject["votes"].asInt }.sum()
            PollData(
                pollId,
                pollJson.map {
                    val pollObj = it.asJsonObject
                    val votes = pollObj["votes"].asInt
                    PollOption(
                        pollObj["position"].asInt,
                        pollObj["label"].asString,
                        votes == highestVote, votes, totalVotes
                    )
                },
                pollStatus != "closed"
            )
        } else null
    }

    /**
     * Builds a new Tweet, and its alias fields are recomputed from the new values. The four
     * mutable fields are copied as their current values, so later changes to one instance do not
     * reach the other.
     */
    fun copy(
        id: Long = this.id,
        sessionId: Long = this.sessionId,
        sessionSuffix: Long = this.sessionSuffix,
        conversationId: Long = this.conversationId,
        source: String = this.source,
        tag: String = this.tag,
        fullName: String = this.fullName,
        verified: Boolean = this.verified,
        profileUrl: String = this.profileUrl,
        body: String = this.body,
        replyChain: String = this.replyChain,
        favorited: Boolean = this.favorited,
        favoriteCount: Int = this.favoriteCount,
        retweeted: Boolean = this.retweeted,
        retweetCount: Int = this.retweetCount,
        quoteCount: Int = this.quoteCount,
        replyCount: Int = this.replyCount,
        timestamp: Long = this.timestamp,
        media: String = this.media,
        isRetweet: Boolean = this.isRetweet,
        originalId: Long = this.originalId,
        originalTag: String = this.originalTag,
        originalName: String = this.originalName,
        originalProfileUrl: String = this.originalProfileUrl,
        originalBody: String = this.originalBody,
        originalMedia: String = this.originalMedia,
        isQuote: Boolean = this.isQuote,
        quoteId: Long = this.quoteId,
        quoteTag: String = this.quoteTag,
        quoteName: String = this.quoteName,
        quoteProfileUrl: String = this.quoteProfileUrl,
        quoteBody: String = this.quoteBody,
        quoteMedia: String = this.quoteMedia,
        pollId: Long = this.pollId,
        pollOptions: String = this.pollOptions,
        pollStatus: String = this.pollStatus,
    ): Tweet {
        return Tweet(
            id,
            sessionId,
            sessionSuffix,
            conversationId,
            source,
            tag,
            fullName,
            verified,
            profileUrl,
            body,
            replyChain,
            favorited,
            favoriteCount,
            retweeted,
            retweetCount,
            quoteCount,
            replyCount,
            timestamp,
            media,
            isRetweet,
            originalId,
            originalTag,
            originalName,
            originalProfileUrl,
            originalBody,
            originalMedia,
            isQuote,
            quoteId,
            quoteTag,
            quoteName,
            quoteProfileUrl,
            quoteBody,
            quoteMedia,
            pollId,
            pollOptions,
            pollStatus
        )
    }

    /**
     * Passes on only ids, source, fullName, body, the four counts and the poll fields. The
     * favorited and retweeted flags, author tag, media and the retweet and quote fields are not
     * part of the entity.
     */
    fun toEntity(): TweetUpdateData {
        return TweetUpdateData(
            id,
            sessionId, sessionSuffix,
            conversationId,
            source,
            fullName,
            body,
            favoriteCount,
            retweetCount,
            quoteCount,
            replyCount,
            pollId,
            pollOptions,
            pollStatus
        )
    }

    /**
     * Combines every constructor field in declaration order with the usual 31 multiplier, matching
     * the fields equals compares. The mutable interaction fields are included, so changing one
     * changes the hash, and a tweet held in a hashed collection is found only under its current
     * values.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + sessionSuffix.hashCode()
        result = 31 * result + conversationId.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + fullName.hashCode()
        result = 31 * result + (if (verified) 1 else 0)
        result = 31 * result + profileUrl.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + replyChain.hashCode()
        result = 31 * result + (if (favorited) 1 else 0)
        result = 31 * result + favoriteCount
        result = 31 * result + (if (retweeted) 1 else 0)
        result = 31 * result + retweetCount
        result = 31 * result + quoteCount
        result = 31 * result + replyCount
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + media.hashCode()
        result = 31 * result + (if (isRetweet) 1 else 0)
        result = 31 * result + originalId.hashCode()
        result = 31 * result + originalTag.hashCode()
        result = 31 * result + originalName.hashCode()
        result = 31 * result + originalProfileUrl.hashCode()
        result = 31 * result + originalBody.hashCode()
        result = 31 * result + originalMedia.hashCode()
        result = 31 * result + (if (isQuote) 1 else 0)
        result = 31 * result + quoteId.hashCode()
        result = 31 * result + quoteTag.hashCode()
        result = 31 * result + quoteName.hashCode()
        result = 31 * result + quoteProfileUrl.hashCode()
        result = 31 * result + quoteBody.hashCode()
        result = 31 * result + quoteMedia.hashCode()
        result = 31 * result + pollId.hashCode()
        result = 31 * result + pollOptions.hashCode()
        result = 31 * result + pollStatus.hashCode()
        return result
    }

    /**
     * Compares every constructor field, including the mutable interaction state. Two parses of the
     * same tweet with a different like count are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tweet) return false

        return id == other.id &&
                sessionId == other.sessionId &&
                sessionSuffix == other.sessionSuffix &&
                conversationId == other.conversationId &&
                source == other.source &&
                tag == other.tag &&
                fullName == other.fullName &&
                verified == other.verified &&
                profileUrl == other.profileUrl &&
                body == other.body &&
                replyChain == other.replyChain &&
                favorited == other.favorited &&
                favoriteCount == other.favoriteCount &&
                retweeted == other.retweeted &&
                retweetCount == other.retweetCount &&
                quoteCount == other.quoteCount &&
                replyCount == other.replyCount &&
                timestamp == other.timestamp &&
                media == other.media &&
                isRetweet == other.isRetweet &&
                originalId == other.originalId &&
                originalTag == other.originalTag &&
                originalName == other.originalName &&
                originalProfileUrl == other.originalProfileUrl &&
                originalBody == other.originalBody &&
                originalMedia == other.originalMedia &&
                isQuote == other.isQuote &&
                quoteId == other.quoteId &&
                quoteTag == other.quoteTag &&
                quoteName == other.quoteName &&
                quoteProfileUrl == other.quoteProfileUrl &&
                quoteBody == other.quoteBody &&
                quoteMedia == other.quoteMedia &&
                pollId == other.pollId &&
                pollOptions == other.pollOptions &&
                pollStatus == other.pollStatus
    }

    /**
     * sessionId and sessionSuffix are printed back to back with no separator, so 12 and 345 appear
     * as "sessionId=12345".
     */
    override fun toString(): String {
        return "Tweet(id=$id, sessionId=$sessionId$sessionSuffix, conversationId=$conversationId, source=$source, tag=$tag, fullName=$fullName, verified=$verified, profileUrl=$profileUrl, body=$body, replyChain=$replyChain, favorited=$favorited, favoriteCount=$favoriteCount, retweeted=$retweeted, retweetCount=$retweetCount, quoteCount=$quoteCount, replyCount=$replyCount, timestamp=$timestamp, media=$media, isRetweet=$isRetweet, originalId=$originalId, originalTag=$originalTag, originalName=$originalName, originalProfileUrl=$originalProfileUrl, originalBody=$originalBody, originalMedia=$originalMedia, isQuote=$isQuote, quoteId=$quoteId, quoteTag=$quoteTag, quoteName=$quoteName, quoteProfileUrl=$quoteProfileUrl, quoteBody=$quoteBody, quoteMedia=$quoteMedia, pollId=$pollId, pollOptions=$pollOptions, pollStatus=$pollStatus)"
    }


    @Keep
    companion object {
        /**
         * Exposes the companion object itself as a static field for Java callers.
         */
        @JvmField val COMPANION = this

        /** Java callers' form of copy() with every value kept. */
        @JvmStatic fun copy(tweet: Tweet, defaults: Any?, mask: Int): Tweet = tweet.copy()
        /** The same copy under the name the tweet row's click listener calls. */
        @JvmStatic fun copyOf(tweet: Tweet, defaults: Any?, mask: Int): Tweet = tweet.copy()

        /**
         * Rows are the same item when ids match, whatever else differs.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Tweet> = object : DiffUtil.ItemCallback<Tweet>() {
            override fun areItemsTheSame(oldItem: Tweet, newItem: Tweet): Boolean {
                return oldItem.id == newItem.id
            }

            // Only interaction state and counts decide whether a row rebinds, so changes to body
            // or media alone do not. A reply or quote count of 0 in the new item is not compared:
            // an old replyCount of 4 and a new 0 count as the same, while 4 and 5 do not.
            override fun areContentsTheSame(oldItem: Tweet, newItem: Tweet): Boolean {
                return oldItem.retweetCount == newItem.retweetCount &&
                        oldItem.favoriteCount == newItem.favoriteCount &&
                        oldItem.favorited == newItem.favorited &&
                        oldItem.retweeted == newItem.retweeted &&
                        (newItem.replyCount == 0 || oldItem.replyCount == newItem.replyCount) &&
                        (newItem.quoteCount == 0 || oldItem.quoteCount == newItem.quoteCount)
            }
        }

        /**
         * Returns "" for null text. It unescapes four HTML entities, then rewrites each URL
         * entity, then, for a reply, collapses the leading mentions. The tweet argument is the
         * whole response, and the reply lookup always reads its outer "data", even when text comes
         * from a retweeted tweet.
         */
        private fun formatBody(
            tweet: JsonObject,
            text: String?,
            urls: JsonArray?,
            isRootReply: Boolean,
        ): String {
            // "&amp;" is replaced after "&gt;" and "&lt;", so "&amp;gt;" ends as "&gt;", not ">".
            var substitutedBody = text?.replace("&gt;", ">")
                ?.replace("&lt;", "<")
                ?.replace("&amp;", "&")
                ?.replace("&quot;", "\"") ?: ""
            // A link whose expanded_url contains "photo", "video" or "status" is removed from the
            // text, because media and quoted tweets are shown separately. Any other link is
            // replaced by its expanded form. The check is case-sensitive, and every occurrence of
            // the short url is replaced.
            urls?.map { it.asJsonObject }?.forEach {
                substitutedBody = when {
                    it["expanded_url"].asString.contains("photo", false) || it["expanded_url"].asString.contains("video", false) -> substitutedBody.replace(it["url"].asString, "")
                    it["expanded_url"].asString.contains("status", false) -> substitutedBody.replace(it["url"].asString, "")
                    else -> substitutedBody.replace(it["url"].asString, it["expanded_url"].asString)
                }
            }
            if (isRootReply) {
                // Leading @mentions of a reply are collapsed to the user being replied to
                val mentionedUsers = substitutedBody.split(' ').takeWhile { it.startsWith('@') }
                if (mentionedUsers.isNotEmpty()) {
                    val rawUsers = tweet["data"]?.asJsonObject
                    val mentions = mentionedUsers.joinToString(" ")
                    var rootUsername: String? = null
                    if (rawUsers != null) {
                        // Picks the mention whose id equals data.in_reply_to_user_id. If no
                        // mention matches, the template yields the string "@null", and that case
                        // leaves the text unchanged below.
                        rawUsers.getAsJsonObject("entities")?.getAsJsonArray("mentions")?.let { json ->
                            rootUsername = "@${json.firstOrNull { it.asJsonObject["id"]?.asString == rawUsers["in_reply_to_user_id"]?.asString }?.asJsonObject?.get("username")?.asString}"
                        }
                    }
                    // Without a data object or a mentions array, the first leading mention is used
                    // instead.
                    if (rootUsername == null) {
                        rootUsername = mentionedUsers.toSet().first()
                    }
                    if (rootUsername != "@null") {
                        // With text "@a @b hi" and a match on user b, the text becomes "@b hi".
                        substitutedBody = substitutedBody.replace(mentions, rootUsername ?: "")
                    }
                }
            }
            return substitutedBody
        }

        /**
         * Throws when a required element is missing. These include "data", the author in
         * includes.users, includes.tweets for a retweet or quote, the metrics, created_at, and
         * conversation_id for a tweet that is not a retweet. A missing "includes" only yields
         * empty user and media lists.
         */
        @Keep
        suspend fun fromJsonV2(json: JsonObject, sessionId: Long = 0L): Tweet {
            val data = json["data"].asJsonObject
            val includes = json.getAsJsonObject("includes")
            val users: JsonArray = includes?.getAsJsonArray("users") ?: JsonArray()
            val media = includes?.getAsJsonArray("media") ?: JsonArray()
            // Only the first poll id is considered, and polls are looked up only when one exists.
            val firstPollId = data["attachments"]?.asJsonObject?.getAsJsonArray("poll_ids")?.firstOrNull()
            val polls = firstPollId?.let { json.getAsJsonObject("includes")?.getAsJsonArray("polls") }
            // The author is matched by comparing JSON elements, so an "id" and an "author_id" of
            // different JSON types do not match. If no user matches, !! throws.
            val author = users.firstOrNull { it.asJsonObject["id"] == data["author_id"] }!!.asJsonObject
            val tweetId = data["id"].asLong
            val isRetweet = data["referenced_tweets"]?.asJsonArray?.any { it.asJsonObject["type"]?.asString == "retweeted" } ?: false
            val originalTweetId = if (isRetweet) data["referenced_tweets"]?.asJsonArray?.firstOrNull { it.asJsonObject["type"].asString == "retweeted" }?.asJsonObject?.get("id")?.asString else null
            val originalTweetJson = if (isRetweet) json.getAsJsonObject("includes").getAsJsonArray("tweets").firstOrNull { it.asJsonObject["id"].asString == originalTweetId }?.asJsonObject else null
            // For a retweet, metrics, media keys and quote detection come from the original tweet,
            // not the retweet wrapper.
            val rawTweetData = if (isRetweet) originalTweetJson!! else data
            val publicMetrics = rawTweetData.getAsJsonObject("public_metrics")
            val mediaKeys = rawTweetData.getAsJsonObject("attachments")?.getAsJsonArray("media_keys")
            val originalAuthor = if (isRetweet) users.firstOrNull { it.asJsonObject["id"] == originalTweetJson!!["author_id"] }?.asJsonObject else null
            // isQuote starts from the referenced types but is reset below when the quoted tweet is
            // absent from includes.tweets. A quote without its included tweet is therefore stored
            // as a plain tweet.
            var isQuote = if (isRetweet) {
                originalTweetJson!!["referenced_tweets"]?.asJsonArray?.any { it.asJsonObject["type"].asString == "quoted" } ?: false
            } else {
                data["referenced_tweets"]?.asJsonArray?.any { it.asJsonObject["type"]?.asString == "quoted" } ?: false
            }
            val quoteTweetId = if (isQuote) rawTweetData.getAsJsonArray("referenced_tweets")?.firstOrNull { it.asJsonObject["type"].asString == "quoted" }?.asJsonObject?.get("id")?.asString else null
            val quoteTweetJson = if (isQuote) json.getAsJsonObject("includes").getAsJsonArray("tweets").firstOrNull { it.asJsonObject["id"].asString == quoteTweetId }?.asJsonObject else null
            if (quoteTweetId.isNullOrEmpty() || quoteTweetJson == null) {
                isQuote = false
            }
            val quoteMediaKeys = if (isQuote) quoteTweetJson?.getAsJsonObject("attachments")?.getAsJsonArray("media_keys") else null
            val quoteAuthor = if (isQuote) users.firstOrNull { it.asJsonObject["id"] == quoteTweetJson?.get("author_id") }?.asJsonObject else null
            val quoteBody = if (isQuote) formatBody(json, quoteTweetJson?.get("text")?.asString.toString(), quoteTweetJson?.get("entities")?.asJsonObject?.get("urls")?.asJsonArray, false) else ""
            // Video placeholders in the quote's media carry the outer tweet's id, because getMedia
            // receives tweetId.
            val quoteMedia = if (isQuote && quoteMediaKeys != null) getMedia(tweetId, quoteMediaKeys, media) else ""

            var pollId = 0L
            var pollOptions = ""
            var pollStatus = ""
            // Options are stored as their raw JSON text for getPollData to parse later. A missing
            // voting_status is stored as "closed", which makes the poll read as not open.
            polls?.firstOrNull { it.asJsonObject["id"] == firstPollId }?.let {
                val poll = it.asJsonObject
                pollId = poll["id"].asLong
                pollOptions = poll["options"].toString()
                pollStatus = poll["voting_status"]?.asString ?: "closed"
            }

            val body = (if (isRetweet) originalTweetJson!! else data)["text"].asString
            var isRootReply = false
            var replyToId = 0L
            // The tweet is marked as a reply when the outer data references a "replied_to" tweet.
            // With several such references, the last one's id is kept and stored as sessionSuffix.
            data["referenced_tweets"]?.let {
                val references = it.asJsonArray
                if (references.size() > 0) {
                    references.forEach { reference ->
                        val referenceObj = reference.asJsonObject
                        if (referenceObj["type"].asString == "replied_to") {
                            isRootReply = true
                            replyToId = referenceObj["id"].asLong
                        }
                    }
                }
            }
            // Collects every "@" word anywhere in the raw body, strips dots, and removes repeats
            // in first-seen order. "@a. hi @b @a" gives "@a @b", and a body with no mentions gives
            // "".
            val replyChain = body.split(" ").filter { it.startsWith("@") }.let { if (it.isNotEmpty()) it.map { user -> user.replace(".", "") }.toSet().joinToString(" ") else "" }
            val formattedBody = formatBody(json, body, (if (isRetweet) originalTweetJson!! else data)["entities"]?.asJsonObject?.get("urls")?.asJsonArray, isRootReply)
            // Media come from rawTweetData's keys, so a retweet shows the original's attachments.
            val tweetMedia = if (mediaKeys != null) getMedia(tweetId, mediaKeys, media) else ""
            // A retweet is grouped under the retweeted tweet, falling back to its own id
            val conversationId = if (isRetweet) {
                // -1 marks that no "retweeted" reference was found, and then the tweet's own id is
                // used.
                var retweetedId = -1L
                data["referenced_tweets"]?.let {
                    val references = it.asJsonArray
                    if (references.size() > 0) {
                        references.firstOrNull { reference -> reference.asJsonObject["type"]?.asString == "retweeted" }?.let { reference ->
                            retweetedId = reference.asJsonObject["id"].asLong
                        }
                    }
                }
                if (retweetedId == -1L) tweetId else retweetedId
            } else {
                data["conversation_id"].asLong
            }
            val isQuoteUnavailable = false

            // Like and retweet state come from the local store keyed by the outer tweet id, not
            // from the JSON.
            val favorited = Albatross.tweetInteractionDataStore.isTweetLiked(tweetId)
            val retweeted = Albatross.tweetInteractionDataStore.isTweetRetweeted(tweetId)

            // tag, name and avatar are the outer author's, so for a retweet they name the
            // retweeting user, and the original author goes into the "original" fields.
            // originalBody and originalMedia are left empty because body and media already hold
            // the original's content.
            return Tweet(
                tweetId,
                sessionId,
                replyToId,
                conversationId,
                data["source"]?.asString ?: "",
                author["username"].asString,
                author["name"].asString,
                author["verified"].asBoolean,
                author["profile_image_url"].asString,
                formattedBody,
                replyChain,
                favorited,
                publicMetrics["like_count"].asInt,
                retweeted,
                publicMetrics["retweet_count"].asInt,
                publicMetrics["quote_count"].asInt,
                publicMetrics["reply_count"].asInt,
                parseDate(data["created_at"].asString),
                tweetMedia,
                isRetweet,
                if (isRetweet) originalTweetJson!!["id"].asLong else 0,
                if (isRetweet) originalAuthor!!["username"].asString else "",
                if (isRetweet) originalAuthor!!["name"].asString else "",
                if (isRetweet) originalAuthor!!["profile_image_url"].asString else "",
                "",
                "",
                isQuote || isQuoteUnavailable,
                if (isQuote) quoteTweetId!!.toLong() else if (isQuoteUnavailable) -1 else 0,
                if (isQuote) quoteAuthor?.get("username")?.asString.toString() else "",
                if (isQuote) quoteAuthor?.get("name")?.asString.toString() else "",
                if (isQuote) quoteAuthor?.get("profile_image_url")?.asString.toString() else "",
                if (isQuote) quoteBody else "",
                if (isQuote) quoteMedia else "",
                pollId,
                pollOptions,
                pollStatus
            )
        }

        /**
         * Returns "" when either array is null or when any step throws. Items are visited in
         * includes.media order, not media_keys order. Photos add their url, videos and animated
         * GIFs add "USE_VIDEO-<tweetId>", and other types are skipped. Items are joined with "::",
         * so a photo then a video on tweet 42 give "p1::USE_VIDEO-42".
         */
        private fun getMedia(tweetId: Long, mediaKeys: JsonArray?, media: JsonArray?): String {
            if (mediaKeys != null && media != null) {
                val keys = mediaKeys.map { it.asString }
                return try {
                    var mediaStr = ""
                    media.filter { keys.contains(it.asJsonObject["media_key"]?.asString) }.forEach {
                        it.asJsonObject["type"].asString.let { type ->
                            when (type) {
                                "photo" -> {
                                    // Only the first photo tolerates a missing url. A later photo
                                    // without one throws, and the catch then discards the whole
                                    // list.
                                    if (mediaStr.isNotEmpty()) {
                                        mediaStr += "::" + it.asJsonObject["url"].asString
                                    } else {
                                        mediaStr = it.asJsonObject["url"]?.asString ?: ""
                                    }
                                }
                                "video" -> {
                                    // The separator is appended first, so the non-empty branch
                                    // below just adds the placeholder after it.
                                    if (mediaStr.isNotEmpty()) mediaStr += "::"
                                    // Uppercasing "use_video-42" gives "USE_VIDEO-42", the same
                                    // form the animated_gif branch writes directly.
                                    val video = ("use_$type-$tweetId").uppercase()
                                    mediaStr = if (mediaStr.isNotEmpty()) {
                                        mediaStr + video
                                    } else {
                                        video
                                    }
                                }
                                "animated_gif" -> {
                                    if (mediaStr.isNotEmpty()) mediaStr += "::"
                                    mediaStr = if (mediaStr.isNotEmpty()) {
                                        "${mediaStr}USE_VIDEO-$tweetId"
                                    } else {
                                        "USE_VIDEO-$tweetId"
                                    }
                                }
                            }
                        }
                    }
                    mediaStr
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ""
                }
            }
            return ""
        }

        /**
         * Builds a placeholder Tweet whose id is the given userId and whose source is "template",
         * stamped with the current time. Its boolean flags are set true, its counts are 0, and its
         * pollId of 0 makes getPollData return null.
         */
        fun createTemplate(userId: Long, tag: String = "", body: String = ""): Tweet {
            return Tweet(
                userId,
                0,
                0,
                0,
                "template",
                tag,
                "",
                true,
                "",
                body,
                "",
                true,
                0,
                true,
                0,
                0,
                0,
                System.currentTimeMillis(),
                "",
                true,
                0,
                "",
                "",
                "",
                "",
                "",
                true,
                0,
                "",
                "",
                "",
                "",
                "",
                0,
                "",
                ""
            )
        }
    }
}
