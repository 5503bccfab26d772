/*
 * Defines the app's Room database over tweet, message and schedule tables, together with the code
 * that writes fetched data into it and the schema upgrades. Tweets pass through the caller's
 * filters and are then sorted against what the timeline table already holds. Direct messages are
 * converted with the current session id and upserted one at a time, so a failing row does not stop
 * the rest. A single database object is built lazily behind a lock and shared process-wide. Every
 * stored schema from version 1 to 11 has its own migration that goes straight to version 12.
 */
package com.solvonex.mowen.albatross.twitter

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.solvonex.mowen.albatross.dms.Message
import com.solvonex.mowen.albatross.dms.TwitterMessage
import com.solvonex.mowen.albatross.filter.TweetFilter
import com.solvonex.mowen.albatross.tweet.Tweet
import app.dm.ui.MessageDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.misc.LinkUtils
import app.schedule.Schedule
import app.schedule.ScheduleDao
import app.timeline.TimelineDao

/**
 * The version here must equal the end version of every migration registered in getInstance, since
 * each one targets 12.
 */
@Database(
    entities = [
        Tweet::class, Message::class,
        Schedule::class,
    ],
    version = 12,
    exportSchema = true
)
/**
 * Room generates the concrete subclass, so this class is only created through Room.databaseBuilder
 * in getInstance.
 */
abstract class TwitterDatabase : RoomDatabase() {

    /**
     * Abstract accessors that Room implements in the generated subclass; the helper methods below
     * work only through these DAOs.
     */
    abstract val timelineDao: TimelineDao
    abstract val messageDao: MessageDao
    abstract val scheduleDao: ScheduleDao

    /**
     * Keeps only the tweets that every filter accepts, then hands them to convertAndInsertTweets
     * and returns its pair unchanged.
     */
    suspend fun convertAndInsertFilteredTweets(
        tweets: List<Tweet>,
        filters: List<TweetFilter>
    ): Pair<Long, Int> {
        // Kotlin's all returns true on an empty collection, so an empty filter list lets every
        // tweet through.
        val filtered = tweets.filter { tweet -> filters.all { filter -> filter.allows(tweet) } }
        return convertAndInsertTweets(filtered)
    }

    /**
     * Runs on the IO dispatcher, since the DAO calls below are made directly from this coroutine.
     */
    suspend fun convertAndInsertMessages(messages: List<TwitterMessage>) = withContext(Dispatchers.IO) {

        try {
            // Runs before the upsert loop; any exception is printed and ignored so that new
            // messages are still written.
            messageDao.deleteInvalid()
        } catch (e : Exception) {
            e.printStackTrace()
        }

        // Read once, so every message in this batch is stamped with the same session id.
        val sessionId = LinkUtils.client.sessionId

        val converted = messages.map { Message.parseMessage(it, sessionId) }
        converted.forEach { message ->
            try {
                // Upsert by primary key: an existing row with the same id is updated, otherwise a
                // new row is inserted. For example, if ids 5 and 9 arrive and only 5 is stored, 5
                // is updated and 9 is inserted.
                val m = messageDao.findById(message.id)
                if (m != null) messageDao.update(message)
                else messageDao.insert(message)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Splits the tweets by whether getTweetById finds a row with the same id, passes both lists to
     * the DAO, and returns a pair of a Long id and the count of tweets that were not already
     * stored.
     */
    suspend fun convertAndInsertTweets(tweets: List<Tweet>): Pair<Long, Int> {
        val toUpdate = ArrayList<Tweet>(0)
        val toInsert = ArrayList<Tweet>(0)
        // Makes one getTweetById lookup per tweet, in list order, so both lists keep the input
        // order.
        tweets.forEach { tweet ->
            if (timelineDao.getTweetById(tweet.id) != null)
                toUpdate.add(tweet)
            else
                toInsert.add(tweet)
        }

        timelineDao.getPagedTweets(toUpdate)
        timelineDao.updateTweets(toInsert)

        // The first value is the id of the last new tweet only when none of the tweets were
        // already stored; otherwise it is -1. For example, three unseen tweets with ids 10, 11 and
        // 12 give (12, 3). If id 10 were already stored, the result would be (-1, 2).
        return if (toUpdate.isEmpty() && toInsert.isNotEmpty())
            (toInsert[toInsert.size - 1].id to toInsert.size)
        else -1L to toInsert.size
    }

    companion object {
        /**
         * Holds the shared database once built; it is read and written only while holding the
         * companion's lock.
         */
        private var INSTANCE: TwitterDatabase? = null

        /**
         * The whole check-and-build runs under synchronized(this), so concurrent first callers
         * cannot build two databases.
         */
        fun getInstance(context: Context): TwitterDatabase = synchronized(this) {
            if (INSTANCE == null) {
                INSTANCE = synchronized(this) {
                    // Uses the application context so that the database does not keep a reference
                    // to whatever context the caller passed in.
                    Room.databaseBuilder(
                        context.applicationContext,
                        TwitterDatabase::class.java,
                        "twitter"
                    ).addMigrations(
                        MigrationFromVersion11(),
                        MigrationFromVersion10(),
                        MigrationFromVersion9(),
                        MigrationFromVersion8(),
                        MigrationFromVersion7(),
                        MigrationFromVersion6(),
                        MigrationFromVersion5(),
                        MigrationFromVersion4(),
                        MigrationFromVersion3(),
                        MigrationFromVersion2(),
                        MigrationFromVersion1()
                    ).build()
                }
            }

            // Not null at this point, because the block above either assigned a built database or
            // threw.
            INSTANCE!!
        }


        /**
         * Adds the quoted-tweet columns to timeline and one column to schedule, so the schedule
         * table must already exist when this runs. SQLite requires a non-null default when ALTER
         * TABLE adds a NOT NULL column, so existing rows receive these defaults.
         */
        fun addQuoteColumns(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE timeline ADD COLUMN quoteId INTEGER NOT NULL DEFAULT -1")
            db.execSQL("ALTER TABLE timeline ADD COLUMN quoteTag TEXT NOT NULL DEFAULT ''")
            db.execSQL("ALTER TABLE timeline ADD COLUMN quoteName TEXT NOT NULL DEFAULT ''")
            db.execSQL("ALTER TABLE timeline ADD COLUMN quoteProfileUrl TEXT NOT NULL DEFAULT ''")
            db.execSQL("ALTER TABLE timeline ADD COLUMN quoteBody TEXT NOT NULL DEFAULT ''")
            db.execSQL("ALTER TABLE timeline ADD COLUMN quoteImages TEXT NOT NULL DEFAULT ''")
            db.execSQL("ALTER TABLE schedule ADD COLUMN images TEXT NOT NULL DEFAULT ''")
        }

        /**
         * Adds reply, quote-count and poll columns to timeline only; existing rows get the column
         * defaults.
         */
        fun addReplyAndPollColumns(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE timeline ADD COLUMN replyToId INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE timeline ADD COLUMN quoteCount INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE timeline ADD COLUMN replyCount INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE timeline ADD COLUMN pollId INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE timeline ADD COLUMN pollOptions TEXT NOT NULL DEFAULT ''")
            db.execSQL("ALTER TABLE timeline ADD COLUMN pollStatus TEXT NOT NULL DEFAULT ''")
        }

        // Each migration brings an old schema straight to the current version.
        class MigrationFromVersion11 : Migration(11, 12) {
            /**
             * Version 11 needs only the replyChain column to reach the version 12 timeline schema.
             */
            override fun migrate(db: SupportSQLiteDatabase) {
                val alter = "ALTER TABLE timeline ADD COLUMN replyChain TEXT NOT NULL DEFAULT ''"
                db.execSQL(alter)
            }
        }

        class MigrationFromVersion10 : Migration(10, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Adds conversationId before replyChain; both are timeline columns that versions
                // 10 and 11 lack.
                val alter1 = "ALTER TABLE timeline ADD COLUMN conversationId INTEGER NOT NULL DEFAULT -1"
                val alter2 = "ALTER TABLE timeline ADD COLUMN replyChain TEXT NOT NULL DEFAULT ''"
                db.execSQL(alter1)
                db.execSQL(alter2)
            }
        }

        class MigrationFromVersion9 : Migration(9, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // From version 9 the messages table also needs attachment, in addition to the two
                // timeline columns.
                val alters1 = "ALTER TABLE messages ADD COLUMN attachment TEXT NOT NULL DEFAULT ''"
                val alters2 = "ALTER TABLE timeline ADD COLUMN conversationId INTEGER NOT NULL DEFAULT -1"
                val alters3 = "ALTER TABLE timeline ADD COLUMN replyChain TEXT NOT NULL DEFAULT ''"
                db.execSQL(alters1)
                db.execSQL(alters2)
                db.execSQL(alters3)
            }
        }

        class MigrationFromVersion8 : Migration(8, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Adds the reply and poll columns, which version 8 lacks, before the steps shared
                // with version 9.
                addReplyAndPollColumns(db)
                val alters2 = "ALTER TABLE messages ADD COLUMN attachment TEXT NOT NULL DEFAULT ''"
                val alters3 = "ALTER TABLE timeline ADD COLUMN conversationId INTEGER NOT NULL DEFAULT -1"
                val alters4 = "ALTER TABLE timeline ADD COLUMN replyChain TEXT NOT NULL DEFAULT ''"
                db.execSQL(alters2)
                db.execSQL(alters3)
                db.execSQL(alters4)
            }
        }

        class MigrationFromVersion7 : Migration(7, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Quote columns are added here as well, and because addQuoteColumns alters
                // schedule, this path relies on schedule already existing at version 7.
                addQuoteColumns(db)
                addReplyAndPollColumns(db)
                val alters2 = "ALTER TABLE messages ADD COLUMN attachment TEXT NOT NULL DEFAULT ''"
                val alters3 = "ALTER TABLE timeline ADD COLUMN conversationId INTEGER NOT NULL DEFAULT -1"
                val alters4 = "ALTER TABLE timeline ADD COLUMN replyChain TEXT NOT NULL DEFAULT ''"
                db.execSQL(alters2)
                db.execSQL(alters3)
                db.execSQL(alters4)
            }
        }

        class MigrationFromVersion6 : Migration(6, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The schedule table exists at version 6 but lacks replyId, which is added before
                // the shared column steps.
                val alters = "ALTER TABLE schedule ADD COLUMN replyId INTEGER NOT NULL DEFAULT -1"

                db.execSQL(alters)
                addQuoteColumns(db)
                addReplyAndPollColumns(db)
                val alters2 = "ALTER TABLE messages ADD COLUMN attachment TEXT NOT NULL DEFAULT ''"
                val alters3 = "ALTER TABLE timeline ADD COLUMN conversationId INTEGER NOT NULL DEFAULT -1"
                val alters4 = "ALTER TABLE timeline ADD COLUMN replyChain TEXT NOT NULL DEFAULT ''"
                db.execSQL(alters2)
                db.execSQL(alters3)
                db.execSQL(alters4)
            }
        }

        class MigrationFromVersion5 : Migration(5, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Version 5 has no schedule table, so it is created first. Both the replyId column
                // and addQuoteColumns alter schedule and would fail without it.
                val create =
                    "CREATE TABLE schedule (id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT NOT NULL, fullName TEXT NOT NULL, profileUrl TEXT NOT NULL, body TEXT NOT NULL, date INTEGER NOT NULL)"
                val alters = "ALTER TABLE schedule ADD COLUMN replyId INTEGER NOT NULL DEFAULT -1"
                db.execSQL(create)
                db.execSQL(alters)
                addQuoteColumns(db)
                addReplyAndPollColumns(db)
                val alters2 = "ALTER TABLE messages ADD COLUMN attachment TEXT NOT NULL DEFAULT ''"
                val alters3 = "ALTER TABLE timeline ADD COLUMN conversationId INTEGER NOT NULL DEFAULT -1"
                val alters4 = "ALTER TABLE timeline ADD COLUMN replyChain TEXT NOT NULL DEFAULT ''"
                db.execSQL(alters2)
                db.execSQL(alters3)
                db.execSQL(alters4)
            }
        }


        class MigrationFromVersion4 : Migration(4, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Adds sessionId to the timeline and messages tables, which exist at version 4.
                // Existing rows get 0.
                val timelineAlters = "ALTER TABLE timeline ADD COLUMN sessionId INTEGER NOT NULL DEFAULT 0"
                val messagesAlters = "ALTER TABLE messages ADD COLUMN sessionId INTEGER NOT NULL DEFAULT 0"
                val create =
                    "CREATE TABLE schedule (id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT NOT NULL, fullName TEXT NOT NULL, profileUrl TEXT NOT NULL, body TEXT NOT NULL, date INTEGER NOT NULL)"
                val alters = "ALTER TABLE schedule ADD COLUMN replyId INTEGER NOT NULL DEFAULT -1"
                db.execSQL(timelineAlters)
                db.execSQL(messagesAlters)
                db.execSQL(create)
                db.execSQL(alters)
                addQuoteColumns(db)
                addReplyAndPollColumns(db)
                val alters2 = "ALTER TABLE messages ADD COLUMN attachment TEXT NOT NULL DEFAULT ''"
                val alters3 = "ALTER TABLE timeline ADD COLUMN conversationId INTEGER NOT NULL DEFAULT -1"
                val alters4 = "ALTER TABLE timeline ADD COLUMN replyChain TEXT NOT NULL DEFAULT ''"
                db.execSQL(alters2)
                db.execSQL(alters3)
                db.execSQL(alters4)
            }
        }

        class MigrationFromVersion3 : Migration(3, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Version 3 has no messages table, so it is created first. The sessionId and
                // attachment alters on messages that follow depend on it.
                val create = "CREATE TABLE messages (id INTEGER PRIMARY KEY NOT NULL, " +
                        "recipientId INTEGER NOT NULL, recipientName TEXT NOT NULL, " +
                        "recipientProfileUrl TEXT NOT NULL, body TEXT NOT NULL, " +
                        "who INTEGER NOT NULL, timestamp INTEGER NOT NULL);"
                val timelineAlters = "ALTER TABLE timeline ADD COLUMN sessionId INTEGER NOT NULL DEFAULT 0"
                val messagesAlters = "ALTER TABLE messages ADD COLUMN sessionId INTEGER NOT NULL DEFAULT 0"
                val create2 =
                    "CREATE TABLE schedule (id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT NOT NULL, fullName TEXT NOT NULL, profileUrl TEXT NOT NULL, body TEXT NOT NULL, date INTEGER NOT NULL)"
                val alters = "ALTER TABLE schedule ADD COLUMN replyId INTEGER NOT NULL DEFAULT -1"

                db.execSQL(create)
                db.execSQL(timelineAlters)
                db.execSQL(messagesAlters)
                db.execSQL(create2)
                db.execSQL(alters)
                addQuoteColumns(db)
                addReplyAndPollColumns(db)
                val alters2 = "ALTER TABLE messages ADD COLUMN attachment TEXT NOT NULL DEFAULT ''"
                val alters3 = "ALTER TABLE timeline ADD COLUMN conversationId INTEGER NOT NULL DEFAULT -1"
                val alters4 = "ALTER TABLE timeline ADD COLUMN replyChain TEXT NOT NULL DEFAULT ''"
                db.execSQL(alters2)
                db.execSQL(alters3)
                db.execSQL(alters4)
            }
        }

        class MigrationFromVersion2 : Migration(2, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Timeline gains source here, then the path continues through the same messages,
                // schedule and column steps as version 3.
                val alters = "ALTER TABLE timeline ADD COLUMN source TEXT NOT NULL DEFAULT ''"
                val create = "CREATE TABLE messages (id INTEGER PRIMARY KEY NOT NULL, " +
                        "recipientId INTEGER NOT NULL, recipientName TEXT NOT NULL, " +
                        "recipientProfileUrl TEXT NOT NULL, body TEXT NOT NULL, " +
                        "who INTEGER NOT NULL, timestamp INTEGER NOT NULL);"
                val timelineAlters = "ALTER TABLE timeline ADD COLUMN sessionId INTEGER NOT NULL DEFAULT 0"
                val messagesAlters = "ALTER TABLE messages ADD COLUMN sessionId INTEGER NOT NULL DEFAULT 0"
                val create2 =
                    "CREATE TABLE schedule (id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT NOT NULL, fullName TEXT NOT NULL, profileUrl TEXT NOT NULL, body TEXT NOT NULL, date INTEGER NOT NULL)"
                val alters2 = "ALTER TABLE schedule ADD COLUMN replyId INTEGER NOT NULL DEFAULT -1"

                db.execSQL(alters)
                db.execSQL(create)
                db.execSQL(timelineAlters)
                db.execSQL(messagesAlters)
                db.execSQL(create2)
                db.execSQL(alters2)
                addQuoteColumns(db)
                addReplyAndPollColumns(db)
                val alters3 = "ALTER TABLE messages ADD COLUMN attachment TEXT NOT NULL DEFAULT ''"
                val alters4 = "ALTER TABLE timeline ADD COLUMN conversationId INTEGER NOT NULL DEFAULT -1"
                val alters5 = "ALTER TABLE timeline ADD COLUMN replyChain TEXT NOT NULL DEFAULT ''"
                db.execSQL(alters3)
                db.execSQL(alters4)
                db.execSQL(alters5)
            }
        }

        class MigrationFromVersion1 : Migration(1, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The oldest path adds originalId and source to timeline, then repeats every later
                // step in the same order, creating each table before it is altered.
                val alters = "ALTER TABLE timeline ADD COLUMN originalId INTEGER NOT NULL DEFAULT 0"
                val alters2 = "ALTER TABLE timeline ADD COLUMN source TEXT NOT NULL DEFAULT ''"
                val create = "CREATE TABLE messages (id INTEGER PRIMARY KEY NOT NULL, " +
                        "recipientId INTEGER NOT NULL, recipientName TEXT NOT NULL, " +
                        "recipientProfileUrl TEXT NOT NULL, body TEXT NOT NULL, " +
                        "who INTEGER NOT NULL, timestamp INTEGER NOT NULL);"
                val timelineAlters = "ALTER TABLE timeline ADD COLUMN sessionId INTEGER NOT NULL DEFAULT 0"
                val messagesAlters = "ALTER TABLE messages ADD COLUMN sessionId INTEGER NOT NULL DEFAULT 0"
                val create2 =
                    "CREATE TABLE schedule (id INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT NOT NULL, fullName TEXT NOT NULL, profileUrl TEXT NOT NULL, body TEXT NOT NULL, date INTEGER NOT NULL)"
                val alters3 = "ALTER TABLE schedule ADD COLUMN replyId INTEGER NOT NULL DEFAULT -1"

                db.execSQL(alters)
                db.execSQL(alters2)
                db.execSQL(create)
                db.execSQL(timelineAlters)
                db.execSQL(messagesAlters)
                db.execSQL(create2)
                db.execSQL(alters3)
                addQuoteColumns(db)
                addReplyAndPollColumns(db)
                val alters4 = "ALTER TABLE messages ADD COLUMN attachment TEXT NOT NULL DEFAULT ''"
                val alters5 = "ALTER TABLE timeline ADD COLUMN conversationId INTEGER NOT NULL DEFAULT -1"
                val alters6 = "ALTER TABLE timeline ADD COLUMN replyChain TEXT NOT NULL DEFAULT ''"
                db.execSQL(alters4)
                db.execSQL(alters5)
                db.execSQL(alters6)
            }
        }
    }
}
