package com.solvonex.mowen.albatross.twitter;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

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

/**
 * Room database over three tables: timeline, messages and schedule. Each DAO is created lazily, at
 * most once per database instance.
 */
public final class TwitterDatabase_Impl extends TwitterDatabase {
    /**
     * These are volatile so the unlocked first read in each getter sees a fully built DAO.
     */
    public volatile MessageDaoImpl messageDao;
    public volatile ScheduleDaoImpl scheduleDao;
    public volatile TimelineDaoImpl timelineDao;

    @Override
    public final void clearAllTables() {
        // Emptying every table is blocking work, so calling this on the main thread fails.
        super.assertNotMainThread();
        s1.b_2 database = super.getOpenHelper().P();
        try {
            // All three deletes share one transaction, so either every table is emptied or none
            // is.
            super.beginTransaction();
            database.q("DELETE FROM `timeline`");
            database.q("DELETE FROM `messages`");
            database.q("DELETE FROM `schedule`");
            super.setTransactionSuccessful();
        } finally {
            // This runs even if a delete throws. VACUUM cannot run inside an open transaction,
            // which is why it only comes after endTransaction.
            super.endTransaction();
            // Only the checkpoint's side effect is wanted, so its query result is closed at once.
            database.Q("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.j0()) {
                database.q("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty because the schema has no shadow tables or
        // views.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Observers are notified only for the tables named here. A new table must also be added to
        // clearAllTables and to the validation below.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "timeline", "messages", "schedule");
    }

    @Override
    public final s1.c_2 createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate compares the schema on disk with the expected schema when the database
        // opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate() {
            // Validates the schema of the timeline, messages and schedule tables.
            @Override
            public final RoomOpenHelper.ValidationResult a(t1.c_2 db) {
                // The capacity matches the 36 columns below. Adding a column without raising it
                // only costs a resize.
                HashMap timelineColumns = new HashMap(36);
                timelineColumns.put("id", new q1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
                timelineColumns.put("sessionId", new q1.a_2.a_3(0, 1, "sessionId", "INTEGER", null, true));
                timelineColumns.put("replyToId", new q1.a_2.a_3(0, 1, "replyToId", "INTEGER", null, true));
                timelineColumns.put("conversationId", new q1.a_2.a_3(0, 1, "conversationId", "INTEGER", null, true));
                timelineColumns.put("source", new q1.a_2.a_3(0, 1, "source", "TEXT", null, true));
                timelineColumns.put("tag", new q1.a_2.a_3(0, 1, "tag", "TEXT", null, true));
                timelineColumns.put("fullName", new q1.a_2.a_3(0, 1, "fullName", "TEXT", null, true));
                timelineColumns.put("verified", new q1.a_2.a_3(0, 1, "verified", "INTEGER", null, true));
                timelineColumns.put("profileUrl", new q1.a_2.a_3(0, 1, "profileUrl", "TEXT", null, true));
                timelineColumns.put("body", new q1.a_2.a_3(0, 1, "body", "TEXT", null, true));
                timelineColumns.put("replyChain", new q1.a_2.a_3(0, 1, "replyChain", "TEXT", null, true));
                timelineColumns.put("favorited", new q1.a_2.a_3(0, 1, "favorited", "INTEGER", null, true));
                timelineColumns.put("favoriteCount", new q1.a_2.a_3(0, 1, "favoriteCount", "INTEGER", null, true));
                timelineColumns.put("retweeted", new q1.a_2.a_3(0, 1, "retweeted", "INTEGER", null, true));
                timelineColumns.put("retweetCount", new q1.a_2.a_3(0, 1, "retweetCount", "INTEGER", null, true));
                timelineColumns.put("quoteCount", new q1.a_2.a_3(0, 1, "quoteCount", "INTEGER", null, true));
                timelineColumns.put("replyCount", new q1.a_2.a_3(0, 1, "replyCount", "INTEGER", null, true));
                timelineColumns.put("timestamp", new q1.a_2.a_3(0, 1, "timestamp", "INTEGER", null, true));
                timelineColumns.put("images", new q1.a_2.a_3(0, 1, "images", "TEXT", null, true));
                timelineColumns.put("isRetweet", new q1.a_2.a_3(0, 1, "isRetweet", "INTEGER", null, true));
                timelineColumns.put("originalId", new q1.a_2.a_3(0, 1, "originalId", "INTEGER", null, true));
                timelineColumns.put("originalTag", new q1.a_2.a_3(0, 1, "originalTag", "TEXT", null, true));
                timelineColumns.put("originalName", new q1.a_2.a_3(0, 1, "originalName", "TEXT", null, true));
                timelineColumns.put("originalProfileUrl", new q1.a_2.a_3(0, 1, "originalProfileUrl", "TEXT", null, true));
                timelineColumns.put("originalBody", new q1.a_2.a_3(0, 1, "originalBody", "TEXT", null, true));
                timelineColumns.put("originalImages", new q1.a_2.a_3(0, 1, "originalImages", "TEXT", null, true));
                timelineColumns.put("isQuote", new q1.a_2.a_3(0, 1, "isQuote", "INTEGER", null, true));
                timelineColumns.put("quoteId", new q1.a_2.a_3(0, 1, "quoteId", "INTEGER", null, true));
                timelineColumns.put("quoteTag", new q1.a_2.a_3(0, 1, "quoteTag", "TEXT", null, true));
                timelineColumns.put("quoteName", new q1.a_2.a_3(0, 1, "quoteName", "TEXT", null, true));
                timelineColumns.put("quoteProfileUrl", new q1.a_2.a_3(0, 1, "quoteProfileUrl", "TEXT", null, true));
                timelineColumns.put("quoteBody", new q1.a_2.a_3(0, 1, "quoteBody", "TEXT", null, true));
                timelineColumns.put("quoteImages", new q1.a_2.a_3(0, 1, "quoteImages", "TEXT", null, true));
                timelineColumns.put("pollId", new q1.a_2.a_3(0, 1, "pollId", "INTEGER", null, true));
                timelineColumns.put("pollOptions", new q1.a_2.a_3(0, 1, "pollOptions", "TEXT", null, true));
                timelineColumns.put("pollStatus", new q1.a_2.a_3(0, 1, "pollStatus", "TEXT", null, true));
                // Tables are compared whole: columns plus empty foreign-key and index sets. Any
                // difference, including an extra column on disk, fails validation.
                q1.a_2 timelineInfo = new q1.a_2("timeline", timelineColumns, new HashSet(0), new HashSet(0));
                q1.a_2 existingTimeline = q1.a_2.a(db, "timeline");
                // This returns at the first mismatch, so later tables are not checked. The message
                // shows both schemas to help find the difference.
                if (!timelineInfo.equals(existingTimeline)) {
                    return new RoomOpenHelper.ValidationResult("timeline(com.solvonex.mowen.albatross.tweet.Tweet).\n Expected:\n" + timelineInfo + "\n Found:\n" + existingTimeline, false);
                }
                // The capacity matches the 9 message columns.
                HashMap messageColumns = new HashMap(9);
                messageColumns.put("id", new q1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
                messageColumns.put("sessionId", new q1.a_2.a_3(0, 1, "sessionId", "INTEGER", null, true));
                messageColumns.put("recipientId", new q1.a_2.a_3(0, 1, "recipientId", "INTEGER", null, true));
                messageColumns.put("recipientName", new q1.a_2.a_3(0, 1, "recipientName", "TEXT", null, true));
                messageColumns.put("recipientProfileUrl", new q1.a_2.a_3(0, 1, "recipientProfileUrl", "TEXT", null, true));
                messageColumns.put("body", new q1.a_2.a_3(0, 1, "body", "TEXT", null, true));
                messageColumns.put("attachment", new q1.a_2.a_3(0, 1, "attachment", "TEXT", null, true));
                messageColumns.put("who", new q1.a_2.a_3(0, 1, "who", "INTEGER", null, true));
                messageColumns.put("timestamp", new q1.a_2.a_3(0, 1, "timestamp", "INTEGER", null, true));
                q1.a_2 messagesInfo = new q1.a_2("messages", messageColumns, new HashSet(0), new HashSet(0));
                q1.a_2 existingMessages = q1.a_2.a(db, "messages");
                if (!messagesInfo.equals(existingMessages)) {
                    return new RoomOpenHelper.ValidationResult("messages(com.solvonex.mowen.albatross.dms.Message).\n Expected:\n" + messagesInfo + "\n Found:\n" + existingMessages, false);
                }
                // The capacity matches the 8 schedule columns.
                HashMap scheduleColumns = new HashMap(8);
                scheduleColumns.put("id", new q1.a_2.a_3(1, 1, "id", "INTEGER", null, false));
                scheduleColumns.put("tag", new q1.a_2.a_3(0, 1, "tag", "TEXT", null, true));
                scheduleColumns.put("fullName", new q1.a_2.a_3(0, 1, "fullName", "TEXT", null, true));
                scheduleColumns.put("profileUrl", new q1.a_2.a_3(0, 1, "profileUrl", "TEXT", null, true));
                scheduleColumns.put("body", new q1.a_2.a_3(0, 1, "body", "TEXT", null, true));
                scheduleColumns.put("images", new q1.a_2.a_3(0, 1, "images", "TEXT", null, true));
                scheduleColumns.put("date", new q1.a_2.a_3(0, 1, "date", "INTEGER", null, true));
                scheduleColumns.put("replyId", new q1.a_2.a_3(0, 1, "replyId", "INTEGER", null, true));
                q1.a_2 scheduleInfo = new q1.a_2("schedule", scheduleColumns, new HashSet(0), new HashSet(0));
                q1.a_2 existingSchedule = q1.a_2.a(db, "schedule");
                if (!scheduleInfo.equals(existingSchedule)) {
                    return new RoomOpenHelper.ValidationResult("schedule(com.solvonex.mowen.albatross.schedule.Schedule).\n Expected:\n" + scheduleInfo + "\n Found:\n" + existingSchedule, false);
                }
                // Reached only when all three tables match exactly.
                return new RoomOpenHelper.ValidationResult(null, true);
            }
        });
        Context context = databaseConfiguration.context;
        // Pairs the database name and context with the delegate above. The configured factory
        // decides how the helper is built.
        s1.c_2.b_2 configuration = new s1.c_2.b_2(context, databaseConfiguration.name, openHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.b(configuration);
    }

    @Override
    public final List<p1.a_2> getAutoMigrations(Map<Class<Object>, Object> map) {
        // There are no automatic migrations, so schema changes rely on whatever migrations the
        // builder supplies.
        return Arrays.asList(new p1.a_2[0]);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO is listed with no required type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(TimelineDao.class, Collections.emptyList());
        hashMap.put(ScheduleDao.class, Collections.emptyList());
        hashMap.put(MessageDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final MessageDao getMessageDao() {
        MessageDaoImpl messageDaoImpl;
        // Double-checked locking: once the field is set, the lock is skipped. The second check
        // inside synchronized stops two racing threads from each creating a DAO.
        if (this.messageDao != null) {
            return this.messageDao;
        }
        synchronized (this) {
            if (this.messageDao == null) {
                this.messageDao = new MessageDaoImpl(this);
            }
            // The value is read while still holding the lock, so the caller gets the same instance
            // every other caller sees.
            messageDaoImpl = this.messageDao;
        }
        return messageDaoImpl;
    }

    @Override
    public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final ScheduleDao getScheduleDao() {
        ScheduleDaoImpl scheduleDaoImpl;
        // Same lazy, locked creation as the message DAO.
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
        // Same lazy, locked creation as the message DAO.
        if (this.timelineDao != null) {
            return this.timelineDao;
        }
        synchronized (this) {
            if (this.timelineDao == null) {
                this.timelineDao = new TimelineDaoImpl(this);
            }
            timelineDaoImpl = this.timelineDao;
        }
        return timelineDaoImpl;
    }
}
