/*
 * Exercises the Room-backed TwitterDatabase through its DAOs: the timeline, messages and
 * schedules. Each test uses the process-wide instance from getInstance, and closeDatabase closes
 * it and clears its static INSTANCE field afterwards, so the next getInstance opens a new one. The
 * migration test uses the same reset between its two opens. LiveData queries are read through
 * awaitValue, which pumps the main looper as a screen would.
 */
package com.solvonex.mowen.albatross.twitter

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.schedule.Schedule
import com.solvonex.mowen.albatross.dms.Message
import com.solvonex.mowen.albatross.tweet.Tweet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Opens the app's database the way its screens do, on a fresh install, and drives each DAO as its
 * callers use it.
 */
@RunWith(RobolectricTestRunner::class)
class TwitterDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A var, because the migration test swaps in a freshly opened instance after rewriting the
     * file.
     */
    private var database = TwitterDatabase.getInstance(context)

    @After
    fun closeDatabase() {
        // The database is a process-wide single instance; each test starts from a fresh install.
        database.close()
        // Reflection clears the private static singleton field; without it getInstance would keep
        // returning the closed database.
        TwitterDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** Waits for a LiveData value the way a screen would get it, on the main looper. */
    private fun <T> LiveData<T>.awaitValue(): T {
        // An observer is needed so the LiveData becomes active and starts loading.
        observeForever { }
        // Polls up to 2000 times, 10 ms apart (about 20 seconds), idling the main looper each
        // round so posted values are delivered.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun savedTweetsComeBackNewestFirstWithoutRetweets() = runBlocking(Dispatchers.IO) {
        val template = Tweet.createTemplate(1L, "someone", "older")
        val older = template.copy(isRetweet = false, timestamp = 1_000L)
        val newer = template.copy(id = 2L, body = "newer", isRetweet = false, timestamp = 2_000L)
        val retweet = template.copy(id = 3L, body = "retweet", isRetweet = true, timestamp = 3_000L)
        assertEquals(3L to 3, database.convertAndInsertTweets(listOf(older, newer, retweet)))
        // Saving an already stored tweet updates its row.
        database.timelineDao.saveTweet(newer.copy(favoriteCount = 5))

        // Only the first emission is read. The retweet (id 3) is left out, and the rest come
        // newest first: id 2 at 2000 ms, then id 1 at 1000 ms.
        val home = database.timelineDao.observeLatest(10).first()
        assertEquals(listOf(2L, 1L), home.map { it.id })
        assertEquals("newer", home[0].body)
        assertEquals(5, home[0].favoriteCount)
        assertEquals("someone", database.timelineDao.getTweetById(1L)!!.tag)
    }

    @Test
    fun databaseFromVersion11IsMigratedKeepingItsTweets() {
        runBlocking(Dispatchers.IO) { database.timelineDao.updateTweets(listOf(Tweet.createTemplate(5L, "kept"))) }
        // Closes the database and resets the singleton, so the file can be rewritten below and
        // reopened as new.
        closeDatabase()
        // Turn the file back into a version 11 database: no replyChain column yet.
        SQLiteDatabase.openDatabase(context.getDatabasePath("twitter").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("ALTER TABLE timeline DROP COLUMN replyChain")
            // Setting user_version to 11 makes the next open run the migration path from 11.
            it.version = 11
        }

        database = TwitterDatabase.getInstance(context)
        val tweet = runBlocking(Dispatchers.IO) { database.timelineDao.getTweetById(5L) }!!
        assertEquals("kept", tweet.tag)
        // A migrated row gets an empty string in the re-added replyChain column.
        assertEquals("", tweet.replyChain)
    }

    @Test
    fun savedMessageIsListedInItsConversation() {
        val message = Message(10L, 7L, 42L, "Friend", "https://example.com/a.png", "hello", "", 1, 5_000L)
        runBlocking(Dispatchers.IO) { database.messageDao.insert(message) }

        // The same message is found by 42 through observeByRecipient and by 7 through
        // getConversations; another value, 43, yields an empty list.
        assertEquals(listOf(message), database.messageDao.observeByRecipient(42L).awaitValue())
        assertEquals(listOf(message), database.messageDao.getConversations(7L).awaitValue())
        assertTrue(database.messageDao.observeByRecipient(43L).awaitValue().isEmpty())
    }

    @Test
    fun scheduleRowIsInsertedListedAndDeleted() {
        val schedule = Schedule(null, "me", "Me", "https://example.com/me.png", "later", "", 9_000L, -1L)
        // The value insertSchedule returns is used as the key for getById below.
        val id = runBlocking(Dispatchers.IO) { database.scheduleDao.insertSchedule(schedule) }

        val stored = runBlocking(Dispatchers.IO) { database.scheduleDao.getById(id) }
        assertEquals("later", stored.body)
        assertEquals(listOf(stored), database.scheduleDao.observeAll().awaitValue())

        runBlocking(Dispatchers.IO) { database.scheduleDao.delete(stored) }
        // After delete, getById for that key returns null.
        assertEquals(null, runBlocking(Dispatchers.IO) { database.scheduleDao.getById(id) })
    }
}
