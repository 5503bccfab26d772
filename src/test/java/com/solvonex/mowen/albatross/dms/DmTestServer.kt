package com.solvonex.mowen.albatross.dms

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import com.solvonex.mowen.albatross.twitter.TwitterDatabase
import org.junit.Assert.assertTrue
import standin.api.ApiServer

/** Starts the API server stand-in and signs its user in as the app's shared client. */
fun startSignedIn(): ApiServer {
    val server = ApiServer().start()
    System.setProperty(AlbatrossClient.BASE_URL_PROPERTY, server.baseUrl())
    val userId = server.signedInUserId()
    val session = TwitterSession(TwitterAuthToken(server.tokenFor(userId), ""), userId, server.user(userId).screenName)
    TwitterCore.getInstance().sessionManager.activeSession = session
    AlbatrossClient.instance = AlbatrossClient(session)
    LinkUtils.client = AlbatrossClient.instance
    LinkUtils.twitter = AlbatrossClient.instance
    return server
}

/** Waits up to twenty seconds for work on other threads, running the main looper meanwhile. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20000
    while (!condition() && System.currentTimeMillis() < end) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    assertTrue(what, condition())
}

/** Closes the app's database and forgets it, so the next test opens a fresh one. */
fun forgetDatabase() {
    val field = TwitterDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (field.get(null) as TwitterDatabase?)?.close()
    field.set(null, null)
}

/** Runs [block] with a client signed in as another of the server's users. */
fun <T> asUser(server: ApiServer, userId: Long, block: suspend (AlbatrossClient) -> T): T {
    val session = TwitterSession(TwitterAuthToken(server.tokenFor(userId), ""), userId, server.user(userId).screenName)
    return kotlinx.coroutines.runBlocking { block(AlbatrossClient(session)) }
}
