/*
 * Room database implementation over the timeline, messages and schedule tables. createOpenHelper
 * joins the schema callbacks to the configured SQLite helper factory. Those callbacks create all
 * three tables on a fresh install and compare the existing columns with the expected definitions
 * on every open. onOpen starts the invalidation tracker, which watches exactly those three tables.
 * Each DAO is created lazily, once per database instance, and shared by all callers.
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.solvonex.mowen.albatross.twitter;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dm.ui.MessageDao;
import app.dm.ui.MessageDaoImpl;
import app.schedule.ScheduleDao;
import app.schedule.ScheduleDaoImpl;
import app.timeline.TimelineDao;
import app.timeline.TimelineDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TwitterDatabase_Impl extends TwitterDatabase {
    /**
     * Volatile so a DAO published by one thread inside the synchronized getter is seen fully built
     * by others on the unlocked fast path; each stays null until first requested.
     */
    public volatile MessageDaoImpl messageDao;
    public volatile ScheduleDaoImpl scheduleDao;
    public volatile TimelineDaoImpl timelineDao;
    /** Stored in room_master_table; a database written under another schema fails to open. */
    private static final String IDENTITY_HASH = "e397b83b9b9ffe8ed6aec1d43605a259";

    @Override
    public final void clearAllTables() {
        // Room's check rejects this call on the main thread, since the deletes and VACUUM below
        // block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either all tables are emptied or, on
            // failure, none are.
            super.beginTransaction();
            database.execSQL("DELETE FROM `timeline`");
            database.execSQL("DELETE FROM `messages`");
            database.execSQL("DELETE FROM `schedule`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even after an exception and rolls back unless
            // setTransactionSuccessful was reached.
            super.endTransaction();
            // A full checkpoint moves the write-ahead log into the main file so the VACUUM can
            // reclaim the freed pages; the returned cursor is closed at once.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an enclosing
            // transaction is still open on this connection.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so only the three named tables trigger
        // invalidation; a new table must be added to this list to notify observers.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "timeline", "messages", "schedule");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The same hash is passed as both identity and legacy hash; RoomOpenHelper compares it
        // with the one stored in the file to detect a schema mismatch.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(12) {
            // A fresh install gets the three tables in the shape the validation below expects.
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Column names, types and NOT NULL flags here must stay in step with the maps in
                // onValidateSchema, or a freshly created database fails its own validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `timeline` (`id` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `replyToId` INTEGER NOT NULL, `conversationId` INTEGER NOT NULL, `source` TEXT NOT NULL, `tag` TEXT NOT NULL, `fullName` TEXT NOT NULL, `verified` INTEGER NOT NULL, `profileUrl` TEXT NOT NULL, `body` TEXT NOT NULL, `replyChain` TEXT NOT NULL, `favorited` INTEGER NOT NULL, `favoriteCount` INTEGER NOT NULL, `retweeted` INTEGER NOT NULL, `retweetCount` INTEGER NOT NULL, `quoteCount` INTEGER NOT NULL, `replyCount` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `images` TEXT NOT NULL, `isRetweet` INTEGER NOT NULL, `originalId` INTEGER NOT NULL, `originalTag` TEXT NOT NULL, `originalName` TEXT NOT NULL, `originalProfileUrl` TEXT NOT NULL, `originalBody` TEXT NOT NULL, `originalImages` TEXT NOT NULL, `isQuote` INTEGER NOT NULL, `quoteId` INTEGER NOT NULL, `quoteTag` TEXT NOT NULL, `quoteName` TEXT NOT NULL, `quoteProfileUrl` TEXT NOT NULL, `quoteBody` TEXT NOT NULL, `quoteImages` TEXT NOT NULL, `pollId` INTEGER NOT NULL, `pollOptions` TEXT NOT NULL, `pollStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `recipientId` INTEGER NOT NULL, `recipientName` TEXT NOT NULL, `recipientProfileUrl` TEXT NOT NULL, `body` TEXT NOT NULL, `attachment` TEXT NOT NULL, `who` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so inserts may omit it
                // and SQLite assigns the next value; this matches notNull false in the validation
                // map.
                db.execSQL("CREATE TABLE IF NOT EXISTS `schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tag` TEXT NOT NULL, `fullName` TEXT NOT NULL, `profileUrl` TEXT NOT NULL, `body` TEXT NOT NULL, `images` TEXT NOT NULL, `date` INTEGER NOT NULL, `replyId` INTEGER NOT NULL)");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets this run on a file where some tables were never created.
                db.execSQL("DROP TABLE IF EXISTS `timeline`");
                db.execSQL("DROP TABLE IF EXISTS `messages`");
                db.execSQL("DROP TABLE IF EXISTS `schedule`");
            }

            // No seed rows are inserted when the database is first created.
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
            }

            // The invalidation tracker starts here, so observed queries follow later writes.
            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before the tracker is initialised, since the tracker works
                // through this connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // Validates the schema of the timeline, messages and schedule tables.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each column is given as name, SQLite type, NOT NULL flag, primary-key position,
                // default value and creation origin. Here only id has a key position, 1, and every
                // other column has 0.
                HashMap timelineColumns = new HashMap(36);
                timelineColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                timelineColumns.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, 1));
                timelineColumns.put("replyToId", new TableInfo.Column("replyToId", "INTEGER", true, 0, null, 1));
                timelineColumns.put("conversationId", new TableInfo.Column("conversationId", "INTEGER", true, 0, null, 1));
                timelineColumns.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
                timelineColumns.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
                timelineColumns.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, 1));
                timelineColumns.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, 1));
                timelineColumns.put("profileUrl", new TableInfo.Column("profileUrl", "TEXT", true, 0, null, 1));
                timelineColumns.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
                timelineColumns.put("replyChain", new TableInfo.Column("replyChain", "TEXT", true, 0, null, 1));
                timelineColumns.put("favorited", new TableInfo.Column("favorited", "INTEGER", true, 0, null, 1));
                timelineColumns.put("favoriteCount", new TableInfo.Column("favoriteCount", "INTEGER", true, 0, null, 1));
                timelineColumns.put("retweeted", new TableInfo.Column("retweeted", "INTEGER", true, 0, null, 1));
                timelineColumns.put("retweetCount", new TableInfo.Column("retweetCount", "INTEGER", true, 0, null, 1));
                timelineColumns.put("quoteCount", new TableInfo.Column("quoteCount", "INTEGER", true, 0, null, 1));
                timelineColumns.put("replyCount", new TableInfo.Column("replyCount", "INTEGER", true, 0, null, 1));
                timelineColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                timelineColumns.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
                timelineColumns.put("isRetweet", new TableInfo.Column("isRetweet", "INTEGER", true, 0, null, 1));
                timelineColumns.put("originalId", new TableInfo.Column("originalId", "INTEGER", true, 0, null, 1));
                timelineColumns.put("originalTag", new TableInfo.Column("originalTag", "TEXT", true, 0, null, 1));
                timelineColumns.put("originalName", new TableInfo.Column("originalName", "TEXT", true, 0, null, 1));
                timelineColumns.put("originalProfileUrl", new TableInfo.Column("originalProfileUrl", "TEXT", true, 0, null, 1));
                timelineColumns.put("originalBody", new TableInfo.Column("originalBody", "TEXT", true, 0, null, 1));
                timelineColumns.put("originalImages", new TableInfo.Column("originalImages", "TEXT", true, 0, null, 1));
                timelineColumns.put("isQuote", new TableInfo.Column("isQuote", "INTEGER", true, 0, null, 1));
                timelineColumns.put("quoteId", new TableInfo.Column("quoteId", "INTEGER", true, 0, null, 1));
                timelineColumns.put("quoteTag", new TableInfo.Column("quoteTag", "TEXT", true, 0, null, 1));
                timelineColumns.put("quoteName", new TableInfo.Column("quoteName", "TEXT", true, 0, null, 1));
                timelineColumns.put("quoteProfileUrl", new TableInfo.Column("quoteProfileUrl", "TEXT", true, 0, null, 1));
                timelineColumns.put("quoteBody", new TableInfo.Column("quoteBody", "TEXT", true, 0, null, 1));
                timelineColumns.put("quoteImages", new TableInfo.Column("quoteImages", "TEXT", true, 0, null, 1));
                timelineColumns.put("pollId", new TableInfo.Column("pollId", "INTEGER", true, 0, null, 1));
                timelineColumns.put("pollOptions", new TableInfo.Column("pollOptions", "TEXT", true, 0, null, 1));
                timelineColumns.put("pollStatus", new TableInfo.Column("pollStatus", "TEXT", true, 0, null, 1));
                // The foreign-key and index sets are empty, so an index present in the file makes
                // the comparison fail.
                TableInfo timelineInfo = new TableInfo("timeline", timelineColumns, new HashSet(0), new HashSet(0));
                // Reads the live table definition; an absent table reads as having no columns and
                // so fails the comparison.
                TableInfo existingTimeline = TableInfo.read(db, "timeline");
                if (!timelineInfo.equals(existingTimeline)) {
                    // A false result makes Room refuse the database. The message shows expected
                    // and found shapes, and the remaining tables are not checked.
                    return new RoomOpenHelper.ValidationResult(false, "timeline(com.solvonex.mowen.albatross.tweet.Tweet).\n Expected:\n" + timelineInfo + "\n Found:\n" + existingTimeline);
                }
                HashMap messageColumns = new HashMap(9);
                messageColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                messageColumns.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, 1));
                messageColumns.put("recipientId", new TableInfo.Column("recipientId", "INTEGER", true, 0, null, 1));
                messageColumns.put("recipientName", new TableInfo.Column("recipientName", "TEXT", true, 0, null, 1));
                messageColumns.put("recipientProfileUrl", new TableInfo.Column("recipientProfileUrl", "TEXT", true, 0, null, 1));
                messageColumns.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
                messageColumns.put("attachment", new TableInfo.Column("attachment", "TEXT", true, 0, null, 1));
                messageColumns.put("who", new TableInfo.Column("who", "INTEGER", true, 0, null, 1));
                messageColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                TableInfo messagesInfo = new TableInfo("messages", messageColumns, new HashSet(0), new HashSet(0));
                TableInfo existingMessages = TableInfo.read(db, "messages");
                if (!messagesInfo.equals(existingMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages(com.solvonex.mowen.albatross.dms.Message).\n Expected:\n" + messagesInfo + "\n Found:\n" + existingMessages);
                }
                HashMap scheduleColumns = new HashMap(8);
                // notNull is false here because the CREATE statement gives this key no NOT NULL;
                // SQLite still never stores null in it.
                scheduleColumns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                scheduleColumns.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
                scheduleColumns.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, 1));
                scheduleColumns.put("profileUrl", new TableInfo.Column("profileUrl", "TEXT", true, 0, null, 1));
                scheduleColumns.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
                scheduleColumns.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
                scheduleColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                scheduleColumns.put("replyId", new TableInfo.Column("replyId", "INTEGER", true, 0, null, 1));
                TableInfo scheduleInfo = new TableInfo("schedule", scheduleColumns, new HashSet(0), new HashSet(0));
                TableInfo existingSchedule = TableInfo.read(db, "schedule");
                if (!scheduleInfo.equals(existingSchedule)) {
                    return new RoomOpenHelper.ValidationResult(false, "schedule(com.solvonex.mowen.albatross.schedule.Schedule).\n Expected:\n" + scheduleInfo + "\n Found:\n" + existingSchedule);
                }
                // Reached only when all three tables match their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        Context context = databaseConfiguration.context;
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, openHelper, false, false);
        // The helper factory comes from the builder configuration, and openHelper's callbacks run
        // when the file is created, opened or found to need changes.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are generated, so the spec map is not consulted.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO is registered with an empty converter list, meaning none of them needs a type
        // converter.
        HashMap hashMap = new HashMap();
        hashMap.put(TimelineDao.class, Collections.emptyList());
        hashMap.put(ScheduleDao.class, Collections.emptyList());
        hashMap.put(MessageDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final MessageDao getMessageDao() {
        MessageDaoImpl messageDaoImpl;
        // Fast path: once created, the DAO is returned without taking the lock.
        if (this.messageDao != null) {
            return this.messageDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads racing past the first check still create
            // only one instance.
            if (this.messageDao == null) {
                this.messageDao = new MessageDaoImpl(this);
            }
            // The value read inside the lock is returned, not a fresh read of the field.
            messageDaoImpl = this.messageDao;
        }
        return messageDaoImpl;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migration specs are declared.
        return new HashSet();
    }

    @Override
    public final ScheduleDao getScheduleDao() {
        ScheduleDaoImpl scheduleDaoImpl;
        // Same double-checked creation as getMessageDao; the lock on this instance is shared by
        // all three getters.
        if (this.scheduleDao != null) {
            return this.scheduleDao;
        }
        synchronized (this) {
            if (this.scheduleDao == null) {
                this.scheduleDao = new ScheduleDaoImpl(this);
            }
            scheduleDaoImpl = this.scheduleDao;
        }
        return scheduleDaoImpl;
    }

    @Override
    public final TimelineDao getTimelineDao() {
        TimelineDaoImpl timelineDaoImpl;
        if (this.timelineDao != null) {
            return this.timelineDao;
        }
        synchronized (this) {
            // The second check under the lock prevents a duplicate TimelineDaoImpl when threads
            // race.
            if (this.timelineDao == null) {
                this.timelineDao = new TimelineDaoImpl(this);
            }
            timelineDaoImpl = this.timelineDao;
        }
        return timelineDaoImpl;
    }
}
