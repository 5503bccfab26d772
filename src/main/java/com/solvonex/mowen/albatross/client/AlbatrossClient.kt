/*
 * Client for the signed-in session's HTTP API, over a Retrofit service built once by
 * PrivateClient. The fetch helpers check isSessionValid, run a blocking execute() on the IO
 * dispatcher and map JSON or model bodies into the app's Tweet, User and list types. On failure
 * they return null, false or an empty page instead of throwing. Many methods only pass work to
 * coroutine bodies in this package through call. The top-level functions at the end give those
 * bodies the shapes other callers use.
 */
package com.solvonex.mowen.albatross.client

import app.misc.LinkUtils
import app.misc.TweetMapper
import app.misc.fromJsonV2
import app.settings2.AppPreferences
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solvonex.mowen.albatross.compose.UploadMedia
import com.solvonex.mowen.albatross.dms.TwitterMessage
import com.solvonex.mowen.albatross.trends.Location
import com.solvonex.mowen.albatross.tweet.Tweet
import com.solvonex.mowen.albatross.twitterlists.TwitterList
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The signed-in account's client for the social network's HTTP API. */
class AlbatrossClient(private val session: TwitterSession?) {

    /**
     * Set only in init when a session was given. Reading it before then throws, so isSessionValid
     * checks ::client.isInitialized before any request uses it.
     */
    lateinit var client: PrivateClient

    /**
     * Every id field below is the session's user id, or 0 without a session. The name fields are
     * the session's user name, or an empty string.
     */
    @JvmField val userId: Long = session?.userId ?: 0L
    @JvmField var id: Long = userId
    @JvmField val accountId: Long = userId
    @JvmField val sessionId: Long = userId
    @JvmField val userName: String = session?.userName ?: ""
    @JvmField val userScreenName: String = userName
    @JvmField val screenName: String = userName
    /**
     * Both hold the last user getCurrentUser fetched; currentUser also serves as its cache.
     */
    @JvmField var user: User? = null
    @JvmField var currentUser: User? = null
    /**
     * The user id plus an underscore: user 42 gives "42_", and no session gives "0_".
     */
    @JvmField val keyPrefix: String = "${userId}_"
    /**
     * Every withContext in this class, and call, run on this dispatcher, which keeps the blocking
     * execute() calls off the caller's thread.
     */
    @JvmField val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
    @JvmField val dispatcher: CoroutineDispatcher = defaultDispatcher

    /**
     * Without a session, client stays unset. isSessionValid is then false, and the fetch methods
     * return their empty result without a request.
     */
    init {
        if (session != null) {
            client = PrivateClient(session)
        }
    }

    /**
     * Read from the session manager on each access, so it follows sessions added or cleared later.
     */
    val hasMultipleSessions: Boolean
        get() = hasMultipleSessions()

    /**
     * All three are needed: a session, a non-empty auth token and a built client. A null token or
     * an empty one both give false.
     */
    fun isSessionValid(): Boolean = session != null && !session.authToken?.token.isNullOrEmpty() && ::client.isInitialized

    /** Runs one of the `client/` bodies (a coroutine body of this class) on the default dispatcher. */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun <T> call(body: Function2<*, *, *>): T =
        withContext(defaultDispatcher, body as suspend CoroutineScope.() -> T)

    // Users

    suspend fun getCurrentUser(): User? {
        // A cached user is returned without any request, so the first successful fetch serves
        // every later call on this client.
        if (!isSessionValid()) return null
        currentUser?.let { return it }
        // Two requests: verify_credentials, then the v2 lookup in withPinnedTweet. An exception or
        // empty body gives null, which is stored, so the next call tries again.
        val fetched = withContext(defaultDispatcher) {
            try { withPinnedTweet(client.service.verifyCredentials().execute().body()) } catch (e: Exception) { null }
        }
        currentUser = fetched
        user = fetched
        return fetched
    }

    suspend fun getUser(): User? = getCurrentUser()

    suspend fun currentUser(): User? = getCurrentUser()

    suspend fun getUserByUsername(screenName: String?): User? = showUser(screenName, null)

    suspend fun getUserById(id: Long): User? = showUser(null, id)

    private suspend fun showUser(screenName: String?, userId: Long?): User? {
        if (!isSessionValid()) return null
        return withContext(defaultDispatcher) {
            // Runs the v1.1 lookup and then withPinnedTweet inside the same IO block. Any failure
            // gives null.
            try { withPinnedTweet(client.service.showUser(screenName, userId).execute().body()) } catch (e: Exception) { null }
        }
    }

    /**
     * The v1.1 user with its pinned tweet, which v1.1 lacks: the v2 lookup of the same user carries it as fromJsonV2
     * does (in email, where getPinnedTweet reads it); the other fields, such as the banner, stay v1.1's.
     */
    private fun withPinnedTweet(user: User?): User? {
        // A null user, or one without a screen name, comes back as it is with no v2 request. The
        // lookup blocks the calling thread; in both callers that thread is already on the IO
        // dispatcher.
        val screenName = user?.screenName ?: return user
        // A failed v2 lookup leaves the v1.1 user as it is.
        val pinnedTweet = try {
            val json = client.service.getUserByUsername(screenName, "pinned_tweet_id", TWEET_FIELDS, USER_FIELDS).execute().body()?.asJsonObject
            // fromJsonV2 reads the user's "data" object together with the response's includes, and
            // its email field holds the pinned tweet. A response without "data" gives null, so the
            // v1.1 user is returned.
            json?.get("data")?.let { fromJsonV2(it, json.getAsJsonObject("includes")).email }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return user
        val gson = Gson()
        // Builds a new User by a Gson round trip: the user becomes a JSON tree, "email" is set to
        // the pinned tweet, and the tree is parsed back. Every other field keeps its v1.1 value.
        return gson.fromJson(gson.toJsonTree(user).asJsonObject.apply { addProperty("email", pinnedTweet) }, User::class.java)
    }

    /**
     * Asks for up to 1000 followers in one request; no later pages are fetched.
     */
    suspend fun getFollowers(userId: Long): List<User>? = usersFrom { client.service.getUsersFollowers(userId, 1000, USER_FIELDS) }

    /**
     * Passes the FetchUsersFollowing body (limit 1000, null continuation) to call, which runs it
     * on the IO dispatcher.
     */
    suspend fun getFollowing(userId: Long): List<User>? = call(FetchUsersFollowing(this, userId, 1000, null))

    suspend fun getLoggedInUserFollowing(userId: Long): List<User>? = getFollowing(userId)

    suspend fun getBlockedUsers(count: Int): List<User>? = call(GetBlockedUsersCoroutine(this, count, null))

    suspend fun searchUser(query: String, count: Int, filterList: Boolean): List<User>? =
        call(SearchUsersCoroutine(this, query, count, filterList, null))

    suspend fun FetchUsersWhoLikedTweet(tweetId: Long): List<User>? = call(com.solvonex.mowen.albatross.client.FetchUsersWhoLikedTweet(this, tweetId, null))

    suspend fun GetRetweetersCoroutine(tweetId: Long): List<User>? = call(com.solvonex.mowen.albatross.client.GetRetweetersCoroutine(this, tweetId, null))

    /**
     * Invokes what BlockUserCoroutine returns in the caller's own coroutine context, not through
     * call.
     */
    suspend fun blockUser(userId: Long): Boolean = BlockUserCoroutine(this, userId)()

    /**
     * Shared by the v2 user lists. Null means no session, an empty body or an exception. A body
     * without a "data" array gives an empty list, and each entry is read together with the
     * response's includes.
     */
    private suspend fun usersFrom(request: () -> Call<JsonElement>): List<User>? {
        if (!isSessionValid()) return null
        return withContext(defaultDispatcher) {
            try {
                val response = request().execute()
                val json = response.body()?.asJsonObject ?: return@withContext null
                val includes = json.getAsJsonObject("includes")
                json.getAsJsonArray("data")?.map { fromJsonV2(it, includes) } ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    // Tweets and timelines

    suspend fun getHomeTimeline(scope: CoroutineScope, count: Int, preferences: AppPreferences): List<Tweet>? =
        statuses { client.service.getHomeTimeline(count, null, null) }

    /**
     * max_id makes the page start at that id and go back in time; since_id is null, so Retrofit
     * leaves it out.
     */
    suspend fun getHomeTimelineBefore(scope: CoroutineScope, maxId: Long, count: Int, preferences: AppPreferences): List<Tweet>? =
        statuses { client.service.getHomeTimeline(count, null, maxId) }

    suspend fun refreshTimeline(scope: CoroutineScope, count: Int, preferences: AppPreferences): List<Tweet>? =
        statuses { client.service.getHomeTimeline(count, null, null) }

    /**
     * Maps a v1.1 list of Tweet models for this user, dropping any that TweetMapper maps to null.
     * No session, a null body or an exception each give null, not an empty list.
     */
    private suspend fun statuses(request: () -> Call<List<com.twitter.sdk.android.core.models.Tweet>>): List<Tweet>? {
        if (!isSessionValid()) return null
        return withContext(defaultDispatcher) {
            try {
                request().execute().body()?.mapNotNull { TweetMapper.toTweet(it, userId) }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    suspend fun getTweet(tweetId: Long): Tweet? {
        if (!isSessionValid()) return null
        return withContext(defaultDispatcher) {
            try {
                // Unlike the other helpers, this one prints nothing on failure: any exception
                // simply gives null.
                TweetMapper.toTweet(client.service.getTweet(tweetId).execute().body(), userId)
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun hydrateTweets(ids: List<Long>): MutableList<Tweet> = getV2TweetsFromIds(ids)

    /**
     * Looks ids up 100 per request: 250 ids make requests of 100, 100 and 50, appended in that
     * order. A failed chunk adds nothing, so the result can be shorter than ids. No ids means no
     * request and an empty list.
     */
    suspend fun getV2TweetsFromIds(ids: List<Long>): MutableList<Tweet> {
        val tweets = mutableListOf<Tweet>()
        for (chunk in ids.chunked(100)) {
            tweets.addAll(v2Tweets { client.service.getTweets(chunk.joinToString(","), TWEET_EXPANSIONS, TWEET_FIELDS, USER_FIELDS, MEDIA_FIELDS, POLL_FIELDS) }.tweets)
        }
        return tweets
    }

    /** The user's tweets; replies and retweets are left out unless the preferences include them. */
    suspend fun getUserTimeline2(scope: CoroutineScope, user: Long, preferences: AppPreferences, tag: String? = null, limit: Int = 100): UserProfileTimeline {
        // Builds the excluded kinds as one comma-separated value. Neither kind included gives
        // "replies,retweets"; replies included gives "retweets". Both included gives "", which
        // ifEmpty turns into null, so no exclude parameter is sent.
        val exclude = listOfNotNull("replies".takeUnless { preferences.isIncludeReply }, "retweets".takeUnless { preferences.isIncludeRetweet })
        return userTweets(user, limit, tag, exclude.joinToString(",").ifEmpty { null })
    }

    /** The user's tweets with their replies, which the thread walk follows from one to the next. */
    suspend fun getUserTimeline(scope: CoroutineScope, userId: Long, preferences: AppPreferences): UserProfileTimeline =
        userTweets(userId, 100, null, null)

    /**
     * tag goes out as pagination_token, so a non-null tag asks for the page that token names.
     */
    private suspend fun userTweets(user: Long, limit: Int, tag: String?, exclude: String?): UserProfileTimeline =
        v2Tweets { client.service.getUserTweets(user, limit, tag, exclude, TWEET_EXPANSIONS, TWEET_FIELDS, USER_FIELDS, MEDIA_FIELDS, POLL_FIELDS) }

    suspend fun getMentions(scope: CoroutineScope, preferences: AppPreferences): UserProfileTimeline =
        getMoreMentions(scope, null, preferences)

    /**
     * A null and an empty pageToken both ask for the first page. The next page's token comes back
     * in the result.
     */
    suspend fun getMoreMentions(scope: CoroutineScope, pageToken: String?, preferences: AppPreferences): UserProfileTimeline =
        v2Tweets { client.service.getMentions(userId, 100, pageToken?.ifEmpty { null }, TWEET_EXPANSIONS, TWEET_FIELDS, USER_FIELDS, MEDIA_FIELDS, POLL_FIELDS) }

    /**
     * count is the max_results of one page; the page token in the result is dropped.
     */
    suspend fun getLikes(scope: CoroutineScope, userId: Long, count: Int): List<Tweet>? =
        v2Tweets { client.service.getLikedTweets(userId, count, TWEET_EXPANSIONS, TWEET_FIELDS, USER_FIELDS, MEDIA_FIELDS, POLL_FIELDS) }.tweets

    /**
     * Re-wraps the v2 page as a ListPostTimeline, keeping its tweets and next-page token.
     */
    suspend fun getListPosts2(scope: CoroutineScope, listId: Long, pageToken: String?, preferences: AppPreferences): ListPostTimeline =
        v2Tweets { client.service.getListTweets(listId, 100, pageToken?.ifEmpty { null }, TWEET_EXPANSIONS, TWEET_FIELDS, USER_FIELDS, MEDIA_FIELDS, POLL_FIELDS) }
            .let { ListPostTimeline(it.tweets, it.pageToken) }

    suspend fun getListPosts(scope: CoroutineScope, listId: Long, pageToken: String?, preferences: AppPreferences): ListPostTimeline =
        getListPosts2(scope, listId, pageToken, preferences)

    /** A v2 page of tweets: each entry of "data" is wrapped with the shared "includes". */
    internal suspend fun v2Tweets(request: () -> Call<JsonElement>): UserProfileTimeline {
        // No session, a null body or an exception each give an empty page with token "". The
        // result therefore looks the same as an empty timeline.
        if (!isSessionValid()) return UserProfileTimeline(emptyList(), "")
        return withContext(defaultDispatcher) {
            try {
                val json = request().execute().body()?.asJsonObject ?: return@withContext UserProfileTimeline(emptyList(), "")
                val tweets = mutableListOf<Tweet>()
                // Each tweet gets its own object holding its "data" and the whole shared
                // "includes" block, so Tweet.fromJsonV2 can find its author, media, polls and
                // referenced tweets. A missing "data" array loops over an empty one.
                for (data in json.getAsJsonArray("data") ?: JsonArray()) {
                    tweets.add(Tweet.fromJsonV2(JsonObject().apply {
                        add("data", data)
                        add("includes", json.get("includes"))
                    }, userId))
                }
                // meta.next_token is the token of the next page. Without it the token is "", which
                // getMoreMentions would send as no token.
                val token = json.getAsJsonObject("meta")?.get("next_token")?.asString ?: ""
                UserProfileTimeline(tweets, token)
            } catch (e: Exception) {
                e.printStackTrace()
                UserProfileTimeline(emptyList(), "")
            }
        }
    }

    suspend fun searchTweets(query: String, count: Int): List<Tweet>? = call(SearchTwitterCoroutine(this, query, count, null))

    suspend fun getBookmarks(): List<Tweet> = withContext(defaultDispatcher) { BookmarksFetchCoroutine(this@AlbatrossClient) }

    // Interactions

    suspend fun favoriteTweet(tweetId: Long): Boolean? = withContext(defaultDispatcher) { FavoriteTweetCoroutine(this@AlbatrossClient, tweetId).run() }

    suspend fun unfavoriteTweet(tweetId: Long): Boolean? = withContext(defaultDispatcher) { UnfavoriteTweetCoroutine(this@AlbatrossClient, tweetId) }

    suspend fun retweet(tweetId: Long): Boolean = withContext(defaultDispatcher) { RetweetCoroutine(this@AlbatrossClient, tweetId).run() }

    suspend fun undoRetweet(tweetId: Long): Boolean = withContext(defaultDispatcher) { UndoRetweetCoroutine(this@AlbatrossClient, tweetId) }

    suspend fun bookmarkTweet(tweetId: Long): Boolean = call(BookmarkTweet(this, tweetId, null))

    suspend fun deleteBookmarkedTweet(tweetId: Long): Boolean = call(DeleteBookmarkedTweet(this, tweetId, null))

    suspend fun deleteTweet(tweetId: Long): Boolean = call(DeleteTweet(this, tweetId, null))

    suspend fun follow(userId: Long): Boolean = call(FollowCoroutine(this, userId, null))

    suspend fun unfollow(userId: Long): Boolean = call(UserUnfollow(this, userId, null))

    suspend fun getRelationship(userId: Long, targetId: Long): TwitterRelationship? = call(GetRelationshipCoroutine(this, userId, targetId, null))

    // Posting

    suspend fun uploadMedia(media: UploadMedia): String = uploadMediaCoroutine(this, media)

    /**
     * A null or false result both become false.
     */
    suspend fun postTweet(text: String, quoteId: Long?, media: List<UploadMedia>? = null): Boolean =
        withContext(defaultDispatcher) { TweetCoroutine(this@AlbatrossClient, null, quoteId, text, media).run() } == true

    /**
     * The reply body is handed to withContext directly as its block, so it runs on the IO
     * dispatcher.
     */
    suspend fun replyToTweet2(text: String, replyId: Long, media: List<UploadMedia>? = null): Boolean =
        withContext(defaultDispatcher, ReplyToTweetCoroutine(replyId, this, null, null, text, media, null))

    // Lists

    suspend fun getUserTweets(userId: Long = this.userId): List<TwitterList>? = GetListsCoroutine(this, userId, 100)

    /**
     * Sorts by one key, then stably by pinned first, so each group keeps the first order.
     * sortOrder 1 sorts by name, 2 by member count, and any other value by id as text.
     */
    suspend fun getSortedLists(userId: Long, sortOrder: Int): List<TwitterList>? =
        getUserTweets(userId)?.sortedWith(compareBy { when (sortOrder) {
            1 -> it.name
            // Id as text compares character by character, so id 10 sorts before id 9.
            2 -> it.memberCount
            else -> it.id.toString()
        } })?.sortedWith(compareByDescending { it.isPinned })

    suspend fun fetchListMembers(listId: Long, maxResults: Int): List<User>? = call(ListMembersFetch(this, listId, maxResults, null))

    suspend fun addUsersToList(userIds: List<Long>, listId: Long): Boolean = AddUsersToListCoroutine(this, userIds, listId)

    // Direct messages

    suspend fun createDirectMessage(recipientId: Long, media: UploadMedia?, text: String): TwitterMessage? =
        withContext(defaultDispatcher) { SendDirectMessageCoroutine(recipientId, this@AlbatrossClient, media, text).run() }

    suspend fun getConversationList(): ConversationList? = call(DirectMessagesFetch(this, null))

    suspend fun fetchDirectMessages(): ConversationList? = getConversationList()

    suspend fun deleteDirectMessage(id: Long) {
        // The body's result is discarded; Any? only fixes the type parameter of call.
        call<Any?>(DeleteDirectMessage(this, id, null))
    }

    suspend fun getDMImage(url: String): ByteArray? = call(DirectMessageImageFetch(this, url, null))

    suspend fun fetchDirectMessageImage(url: String): ByteArray? = getDMImage(url)

    // Trends

    suspend fun getTrendLocations(): List<Location>? {
        if (!isSessionValid()) return null
        return withContext(defaultDispatcher) {
            // Returns the available trend locations. No session, a null body or an exception gives
            // null.
            try { client.service.getTrendLocations().execute().body() } catch (e: Exception) { null }
        }
    }

    suspend fun getTrends(woeid: Int): List<Trends>? = call(SearchTrendsCoroutine(this, woeid, null))

    // Accounts

    suspend fun clearSessions() {
        val sessionManager = TwitterCore.getInstance().sessionManager
        // The keys are copied into a list first, so the loop walks a fixed snapshot while sessions
        // are cleared. The active session is cleared after them.
        for (id in sessionManager.sessionMap.keys.toList()) {
            sessionManager.clearSession(id)
        }
        sessionManager.clearActiveSession()
        // instance is reset to null, as close does.
        instance = null
    }

    /** Retrofit on OkHttp with Gson, sending the session's token with each request. */
    class PrivateClient(session: TwitterSession) {
        /**
         * One Retrofit proxy per client, built once here and shared by every call on this client.
         */
        @JvmField val service: GetUsersShowAPICustomerService

        init {
            // An empty token still builds the service, which then sends "Bearer " with nothing
            // after it.
            val token = session.authToken?.token ?: ""
            // Read once while the client is built; changing the property later does not affect
            // this client.
            val base = System.getProperty(BASE_URL_PROPERTY)
            val http = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    var request = chain.request()
                    // With the base URL setting, the api, upload and media hosts all go to that one server.
                    if (base != null && request.url.host.endsWith("twitter.com")) {
                        val target = base.toHttpUrl()
                        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
                        request = request.newBuilder().url(url).build()
                    }
                    // Every request, redirected or not, gets the session token as the bearer
                    // Authorization header. header() replaces any earlier value of that name.
                    chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
                }
                .build()
            // Retrofit needs the base URL to end in "/". Relative paths such as "2/lists" resolve
            // against it, while absolute URLs (UPLOAD_URL, @Url arguments) replace it.
            service = Retrofit.Builder()
                .baseUrl(base ?: DEFAULT_BASE_URL)
                .client(http)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
                .create(GetUsersShowAPICustomerService::class.java)
        }

        /**
         * v2 endpoints take ids in the path and comma-separated field lists as query values. v1.1
         * endpoints sit under "1.1/" and return models or raw JSON.
         */
        interface GetUsersShowAPICustomerService {
            @GET("2/users/{id}/bookmarks")
            fun getBookmarks(@Path("id") id: Long, @Query("max_results") maxResults: Int, @Query("expansions") expansions: String,
                             @Query("tweet.fields") tweetFields: String, @Query("user.fields") userFields: String,
                             @Query("media.fields") mediaFields: String, @Query("poll.fields") pollFields: String): Call<JsonElement>

            /**
             * The body carries the tweet to bookmark, and the path id is the acting user.
             */
            @POST("2/users/{id}/bookmarks")
            fun bookmarkTweet(@Path("id") id: Long, @Body body: JsonObject): Call<JsonElement>

            @DELETE("2/users/{id}/bookmarks/{tweet_id}")
            fun deleteBookmarkedTweet(@Path("id") id: Long, @Path("tweet_id") tweetId: Long): Call<JsonElement>

            @POST("2/lists")
            fun createList(@Body body: JsonObject): Call<JsonElement>

            @PUT("2/lists/{id}")
            fun updateList(@Path("id") listId: Long, @Body body: JsonObject): Call<JsonElement>

            @DELETE("2/lists/{id}")
            fun deleteList(@Path("id") listId: Long): Call<JsonElement>

            @GET("2/lists/{id}")
            fun getList(@Path("id") listId: Long, @Query("expansions") expansions: String, @Query("list.fields") listFields: String,
                        @Query("user.fields") userFields: String): Call<JsonElement>

            @GET("2/lists/{id}/members")
            fun getListMembers(@Path("id") listId: Long, @Query("max_results") maxResults: Int, @Query("user.fields") userFields: String): Call<JsonElement>

            /**
             * Adds one user per request; AddUsersToListCoroutine sends {"user_id": id} as the
             * body.
             */
            @POST("2/lists/{id}/members")
            fun addUserToList(@Path("id") listId: Long, @Body body: JsonObject): Call<JsonElement>

            @DELETE("2/lists/{id}/members/{user_id}")
            fun removeUsersFromList(@Path("id") listId: Long, @Path("user_id") userId: Long): Call<JsonElement>

            @GET("2/lists/{id}/tweets")
            fun getListTweets(@Path("id") listId: Long, @Query("max_results") maxResults: Int, @Query("pagination_token") paginationToken: String?,
                              @Query("expansions") expansions: String, @Query("tweet.fields") tweetFields: String, @Query("user.fields") userFields: String,
                              @Query("media.fields") mediaFields: String, @Query("poll.fields") pollFields: String): Call<JsonElement>

            @GET("2/users/{id}/owned_lists")
            fun getUsersLists(@Path("id") userId: Long, @Query("max_results") maxResults: Int, @Query("expansions") expansions: String,
                              @Query("list.fields") listFields: String, @Query("user.fields") userFields: String): Call<JsonElement>

            @GET("2/users/{id}/pinned_lists")
            fun getUsersPinnedLists(@Path("id") userId: Long, @Query("expansions") expansions: String, @Query("list.fields") listFields: String,
                                    @Query("user.fields") userFields: String): Call<JsonElement>

            /**
             * Unlike most v2 calls, pin and unpin are parsed into a typed response, not a raw
             * JsonElement.
             */
            @POST("2/users/{id}/pinned_lists")
            fun pinList(@Path("id") userId: Long, @Body body: JsonObject): Call<TwitterApiResponse<PinListResponse>>

            @DELETE("2/users/{id}/pinned_lists/{list_id}")
            fun unpinList(@Path("id") userId: Long, @Path("list_id") listId: Long): Call<TwitterApiResponse<PinListResponse>>

            @POST("2/users/{id}/following")
            fun followUser(@Path("id") userId: Long, @Body body: JsonObject): Call<JsonElement>

            @DELETE("2/users/{source_user_id}/following/{target_user_id}")
            fun unfollowUser(@Path("source_user_id") userId: Long, @Path("target_user_id") targetId: Long): Call<JsonElement>

            @POST("2/users/{id}/muting")
            fun muteUser(@Path("id") userId: Long, @Body body: JsonObject): Call<JsonElement>

            @DELETE("2/users/{source_user_id}/muting/{target_user_id}")
            fun unmuteUser(@Path("source_user_id") userId: Long, @Path("target_user_id") targetId: Long): Call<JsonElement>

            @POST("2/users/{id}/blocking")
            fun blockUser(@Path("id") userId: Long, @Body body: JsonObject): Call<JsonElement>

            @DELETE("2/users/{source_user_id}/blocking/{target_user_id}")
            fun unblockUser(@Path("source_user_id") userId: Long, @Path("target_user_id") targetId: Long): Call<JsonElement>

            @GET("2/users/{id}/blocking")
            fun getBlockedUsers(@Path("id") userId: Long, @Query("max_results") maxResults: Int, @Query("expansions") expansions: String,
                                @Query("tweet.fields") tweetFields: String, @Query("user.fields") userFields: String): Call<JsonElement>

            /**
             * The user's muted accounts, paged by max_results.
             */
            @GET("2/users/{id}/muting")
            fun getTalteDex(@Path("id") userId: Long, @Query("max_results") maxResults: Int, @Query("expansions") expansions: String,
                            @Query("tweet.fields") tweetFields: String, @Query("user.fields") userFields: String): Call<JsonElement>

            @GET("2/users/{id}/following")
            fun getUsersFollowing(@Path("id") userId: Long, @Query("max_results") maxResults: Int, @Query("user.fields") userFields: String): Call<JsonElement>

            @GET("2/users/by/username/{username}")
            fun getUserByUsername(@Path("username") username: String, @Query("expansions") expansions: String,
                                  @Query("tweet.fields") tweetFields: String, @Query("user.fields") userFields: String): Call<JsonElement>

            @GET("2/users/{id}/followers")
            fun getUsersFollowers(@Path("id") userId: Long, @Query("max_results") maxResults: Int, @Query("user.fields") userFields: String): Call<JsonElement>

            @GET("2/tweets/{id}/liking_users")
            fun getUsersWhoLikedTweet(@Path("id") tweetId: Long, @Query("user.fields") userFields: String): Call<JsonElement>

            @GET("2/tweets/{id}/retweeted_by")
            fun getUsersWhoRetweetedTweet(@Path("id") tweetId: Long, @Query("user.fields") userFields: String): Call<JsonElement>

            @POST("2/users/{id}/likes")
            fun likeTweet(@Path("id") userId: Long, @Body body: JsonObject): Call<JsonElement>

            @DELETE("2/users/{id}/likes/{tweet_id}")
            fun unlikeTweet(@Path("id") userId: Long, @Path("tweet_id") tweetId: Long): Call<JsonElement>

            @POST("2/users/{id}/retweets")
            fun retweet(@Path("id") userId: Long, @Body body: JsonObject): Call<JsonElement>

            @DELETE("2/users/{id}/retweets/{source_tweet_id}")
            fun undoRetweet(@Path("id") userId: Long, @Path("source_tweet_id") tweetId: Long): Call<JsonElement>

            @POST("2/tweets")
            fun tweet(@Body body: JsonObject): Call<TwitterApiResponse<SendTweetResponse>>

            /**
             * Same endpoint as tweet; only the body the caller builds makes the post a reply.
             */
            @POST("2/tweets")
            fun replyToTweet(@Body body: JsonObject): Call<TwitterApiResponse<SendTweetResponse>>

            @DELETE("2/tweets/{id}")
            fun deleteTweet(@Path("id") tweetId: Long): Call<TwitterApiResponse<DeleteTweetResponse>>

            @GET("2/tweets")
            fun getTweets(@Query("ids") ids: String, @Query("expansions") expansions: String, @Query("tweet.fields") tweetFields: String,
                          @Query("user.fields") userFields: String, @Query("media.fields") mediaFields: String,
                          @Query("poll.fields") pollFields: String): Call<JsonElement>

            @GET("2/tweets/search/recent")
            fun searchRecent(@Query("query") query: String, @Query("max_results") maxResults: Int, @Query("next_token") nextToken: String?,
                             @Query("expansions") expansions: String, @Query("tweet.fields") tweetFields: String, @Query("user.fields") userFields: String,
                             @Query("media.fields") mediaFields: String, @Query("poll.fields") pollFields: String): Call<JsonElement>

            @GET("2/users/{id}/tweets")
            fun getUserTweets(@Path("id") userId: Long, @Query("max_results") maxResults: Int, @Query("pagination_token") paginationToken: String?, @Query("exclude") exclude: String?,
                              @Query("expansions") expansions: String, @Query("tweet.fields") tweetFields: String, @Query("user.fields") userFields: String,
                              @Query("media.fields") mediaFields: String, @Query("poll.fields") pollFields: String): Call<JsonElement>

            @GET("2/users/{id}/mentions")
            fun getMentions(@Path("id") userId: Long, @Query("max_results") maxResults: Int, @Query("pagination_token") paginationToken: String?,
                            @Query("expansions") expansions: String, @Query("tweet.fields") tweetFields: String, @Query("user.fields") userFields: String,
                            @Query("media.fields") mediaFields: String, @Query("poll.fields") pollFields: String): Call<JsonElement>

            @GET("2/users/{id}/liked_tweets")
            fun getLikedTweets(@Path("id") userId: Long, @Query("max_results") maxResults: Int,
                               @Query("expansions") expansions: String, @Query("tweet.fields") tweetFields: String, @Query("user.fields") userFields: String,
                               @Query("media.fields") mediaFields: String, @Query("poll.fields") pollFields: String): Call<JsonElement>

            @GET("1.1/statuses/home_timeline.json?tweet_mode=extended")
            fun getHomeTimeline(@Query("count") count: Int, @Query("since_id") sinceId: Long?, @Query("max_id") maxId: Long?):
                Call<List<com.twitter.sdk.android.core.models.Tweet>>

            @GET("1.1/statuses/show.json?tweet_mode=extended")
            fun getTweet(@Query("id") tweetId: Long): Call<com.twitter.sdk.android.core.models.Tweet>

            @GET("1.1/search/tweets.json")
            fun getReplies(@Query("q") query: String, @Query("since_id") sinceId: Long?, @Query("max_id") maxId: Long?,
                           @Query("count") count: Int, @Query("tweet_mode") tweetMode: String): Call<JsonElement>

            /**
             * encoded = true sends q exactly as given, so the caller must URL-encode the query
             * first.
             */
            @GET("1.1/search/tweets.json")
            fun searchTweets(@Query(value = "q", encoded = true) query: String, @Query("count") count: Int, @Query("tweet_mode") tweetMode: String,
                             @Query("result_type") resultType: String): Call<JsonElement>

            @GET("1.1/users/search.json")
            fun searchUsers(@Query(value = "q", encoded = true) query: String, @Query("count") count: Int,
                            @Query("include_entities") includeEntities: Boolean): Call<List<User>>

            @GET("1.1/users/show.json")
            fun showUser(@Query("screen_name") screenName: String?, @Query("user_id") userId: Long?): Call<User>

            @GET("1.1/account/verify_credentials.json")
            fun verifyCredentials(): Call<User>

            @GET("1.1/trends/available.json")
            fun getTrendLocations(): Call<List<Location>>

            @GET("1.1/trends/place.json")
            fun searchTrends(@Query("id") woeid: Int): Call<List<Trends>>

            @GET("1.1/friendships/show.json")
            fun getRelationship(@Query("source_id") sourceId: Long, @Query("target_id") targetId: Long): Call<TwitterRelationship>

            @GET("1.1/direct_messages/events/list.json")
            fun getDirectMessages(@Query("count") count: Int, @Query("cursor") cursor: String?): Call<ConversationList>

            @POST("1.1/direct_messages/events/new.json")
            fun sendDirectMessage(@Body body: JsonObject): Call<JsonObject>

            @DELETE("1.1/direct_messages/events/destroy.json")
            fun deleteDirectMessage(@Query("id") id: Long): Call<ResponseBody>

            @GET
            fun getDmImage(@Url url: String): Call<ResponseBody>

            /**
             * These update_profile calls send one form field each, so each changes only that part
             * of the profile.
             */
            @FormUrlEncoded
            @POST("1.1/account/update_profile.json")
            fun editName(@Field("name") name: String): Call<User>

            @FormUrlEncoded
            @POST("1.1/account/update_profile.json")
            fun editQuote(@Field("description") description: String): Call<User>

            @FormUrlEncoded
            @POST("1.1/account/update_profile.json")
            fun editLink(@Field("url") url: String): Call<User>

            @FormUrlEncoded
            @POST("1.1/account/update_profile_image.json")
            fun editProfile(@Field("image") image: String): Call<User>

            @FormUrlEncoded
            @POST("1.1/account/update_profile_banner.json")
            fun editBackground(@Field("banner") banner: String): Call<ResponseBody>

            @Multipart
            @POST
            fun uploadSimpleImage(@Url url: String, @Part("media") media: RequestBody): Call<MediaResponse>

            /**
             * UPLOAD_URL is absolute, so these three requests go to the upload host instead of the
             * base URL.
             */
            @FormUrlEncoded
            @POST(UPLOAD_URL)
            fun initMediaUpload(@Field("command") command: String, @Field("total_bytes") totalBytes: String,
                                @Field("media_type") mediaType: String, @Field("additional_owners") additionalOwners: String?): Call<MediaResponse>

            /**
             * Multipart parts must be RequestBody, so even the command and ids arrive pre-wrapped.
             */
            @Multipart
            @POST(UPLOAD_URL)
            fun appendMediaChunk(@Part("command") command: RequestBody, @Part("media_id") mediaId: RequestBody,
                                 @Part("media") media: RequestBody, @Part("segment_index") segmentIndex: RequestBody): Call<ResponseBody>

            @FormUrlEncoded
            @POST(UPLOAD_URL)
            fun finalizeMediaUpload(@Field("command") command: String, @Field("media_id") mediaId: String): Call<MediaResponse>

            /** The chunked upload's three steps (INIT, APPEND, FINALIZE) as UploadMediaCoroutine calls them. */
            object MediaUploadRequests {
                // Fixes the command to "INIT"; the media id in its response is what APPEND and
                // FINALIZE then take.
                @JvmStatic
                fun initMediaUpload(service: GetUsersShowAPICustomerService, totalBytes: String, mediaType: String, additionalOwners: String?,
                                    defaults: Int): Call<MediaResponse> =
                    service.initMediaUpload("INIT", totalBytes, mediaType, additionalOwners)

                @JvmStatic
                fun appendMediaChunk(service: GetUsersShowAPICustomerService, mediaId: RequestBody, media: RequestBody,
                                     segmentIndex: RequestBody): Call<ResponseBody> =
                    service.appendMediaChunk(RequestBody.create(null, "APPEND"), mediaId, media, segmentIndex)

                @JvmStatic
                fun finalizeMediaUpload(service: GetUsersShowAPICustomerService, mediaId: String): Call<MediaResponse> =
                    service.finalizeMediaUpload("FINALIZE", mediaId)
            }
        }
    }

    companion object {
        /** Points the api, upload and media hosts at one server, e.g. "http://127.0.0.1:8080/". */
        const val BASE_URL_PROPERTY = "albatross.api.base"
        /**
         * Ends in "/", as Retrofit needs of a base URL.
         */
        const val DEFAULT_BASE_URL = "https://api.twitter.com/"
        const val UPLOAD_URL = "https://upload.twitter.com/1.1/media/upload.json"

        /**
         * Field and expansion lists sent with the v2 requests. The expansions put authors, media,
         * polls and referenced tweets into "includes", which v2Tweets hands to each tweet.
         */
        const val USER_FIELDS = "id,name,pinned_tweet_id,profile_image_url,protected,url,username,verified,description,public_metrics,entities,location"
        const val TWEET_FIELDS = "attachments,author_id,context_annotations,conversation_id,created_at,entities,geo,id,in_reply_to_user_id,lang,possibly_sensitive,public_metrics,referenced_tweets,reply_settings,source,text,withheld"
        const val TWEET_EXPANSIONS = "attachments.poll_ids,attachments.media_keys,author_id,referenced_tweets.id,referenced_tweets.id.author_id"
        const val MEDIA_FIELDS = "duration_ms,height,preview_image_url,type,url,width,public_metrics"
        const val POLL_FIELDS = "duration_minutes,end_datetime,id,options,voting_status"

        /**
         * Cleared by close and clearSessions.
         */
        @JvmField var instance: AlbatrossClient? = null

        /** The shared client of the active session. */
        val client: AlbatrossClient
            get() = LinkUtils.client

        /**
         * True once more than one session is saved, counted from the session manager's map.
         */
        @JvmStatic
        fun hasMultipleSessions(): Boolean = TwitterCore.getInstance().sessionManager.sessionMap.size > 1

        @JvmStatic
        fun close() {
            instance = null
        }

        @JvmStatic
        suspend fun getFollowers(client: AlbatrossClient, userId: Long): List<User>? = client.getFollowers(userId)

        @JvmStatic
        suspend fun getFollowing(client: AlbatrossClient, userId: Long): List<User>? = client.getFollowing(userId)

        @JvmStatic
        suspend fun uploadMedia(client: AlbatrossClient, media: UploadMedia): String = uploadMediaCoroutine(client, media)
    }
}

// The `client/` bodies in the forms their callers use.

suspend fun uploadMediaBlock(client: AlbatrossClient, media: UploadMedia): String = uploadMediaCoroutine(client, media)

/**
 * Each wrapper passes its arguments plus a null continuation to the body of the same name and runs
 * it through call, on the IO dispatcher.
 */
suspend fun CreateList(client: AlbatrossClient, name: String, description: String, isPrivate: Boolean): Boolean =
    client.call(CreateList(client, name, description, isPrivate, null))

suspend fun UpdateListCoroutine(client: AlbatrossClient, listId: Long, name: String, description: String, isPrivate: Boolean): Boolean =
    client.call(UpdateListCoroutine(client, listId, name, description, isPrivate, null))

suspend fun DeleteList(client: AlbatrossClient, listId: Long): Boolean = client.call(DeleteList(client, listId, null))

suspend fun PinList(client: AlbatrossClient, userId: Long, listId: Long): Boolean = client.call(PinList(client, userId, listId, null))

suspend fun UnpinListCoroutine(client: AlbatrossClient, userId: Long, listId: Long): Boolean =
    client.call(UnpinListCoroutine(client, userId, listId, null))

suspend fun ListFetch(client: AlbatrossClient, listId: Long): TwitterList? = client.call(ListFetch(client, listId, null))

suspend fun ListMembersFetch(client: AlbatrossClient, listId: Long, maxResults: Int): List<User>? =
    client.call(ListMembersFetch(client, listId, maxResults, null))

suspend fun RemoveUsersFromListCoroutine(client: AlbatrossClient, userIds: List<Long>, listId: Long): Boolean =
    client.call(RemoveUsersFromListCoroutine(client, userIds, listId, null))

suspend fun TalteDexFetch(client: AlbatrossClient, maxResults: Int): List<User>? = client.call(TalteDexFetch(client, maxResults, null))

suspend fun PinnedListsFetch(client: AlbatrossClient, userId: Long): JsonArray = client.call(PinnedListsFetch(client, userId, null))

/**
 * Returns a block instead of running it: nothing is sent until the caller invokes it, and the
 * request then goes through follow.
 */
fun FollowCoroutine(client: AlbatrossClient, userId: Long): suspend CoroutineScope.() -> Boolean = { client.follow(userId) }

fun UserUnfollow(client: AlbatrossClient, userId: Long): suspend CoroutineScope.() -> Boolean = { client.unfollow(userId) }

/**
 * The block runs MuteUser's body through call only when invoked. The unmute and unblock blocks
 * below work the same way.
 */
fun MuteUser(client: AlbatrossClient, userId: Long): suspend () -> Boolean = { client.call(MuteUser(client, userId, null)) }

fun UserUnmute(client: AlbatrossClient, userId: Long): suspend () -> Boolean = { client.call(UserUnmute(client, userId, null)) }

fun UserUnblock(client: AlbatrossClient, userId: Long): suspend () -> Boolean = { client.call(UserUnblock(client, userId, null)) }

/**
 * Invoking the block fetches the relationship between userId and targetId through getRelationship.
 */
fun GetRelationshipCoroutine(client: AlbatrossClient, userId: Long, targetId: Long): suspend () -> TwitterRelationship? =
    { client.getRelationship(userId, targetId) }
