package app.settings2

import kotlinx.coroutines.runBlocking

// What the background checks (SchedulerService) and the user widget read and write through
// AppPreferences: the stored readers, writers, loaders and savers under the names they call.

/** The newest direct message id seen; 0 until the first check has run. */
var AppPreferences.latestDmId: Long
    get() = runBlocking { latestDmReader() } as Long
    set(value) {
        runBlocking { latestDmWriter(value) }
    }

/** The follower names the last check saw. */
val AppPreferences.latestFollowerNames: Set<String>
    get() = LatestFollowersLoader(this).load()

fun AppPreferences.saveFollowerNames(names: Set<String>) = LatestFollowersSaver(this, names).saveBlocking()

/** The mentions page token the last check saved; empty until the first check has run. */
val AppPreferences.latestMentionToken: String
    get() = LatestMentionLoader(this).load() ?: ""

fun AppPreferences.saveMentionToken(token: String?) = LatestMentionSaver(this, token).saveBlocking()

/** The retweet count last seen for a tweet; -1 when none is stored. */
fun AppPreferences.getRetweetCount(statusId: String): Int = runBlocking { retweetCountReader(statusId) } as Int

fun AppPreferences.saveRetweetCount(statusId: String, count: Int) = RetweetCountSaver(this, statusId, count).saveBlocking()

/** The user tag chosen for a user widget; empty until one is picked. */
suspend fun AppPreferences.getTagForWidget(widgetId: Int): String = tagForWidgetReader(widgetId) as String
