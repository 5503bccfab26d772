package com.solvonex.mowen.albatross.timeline

import app.settings2.AppPreferences
import app.timeline.TimelineDao
import com.solvonex.mowen.albatross.twitter.TwitterDatabase

/** The getter name the timeline's Kotlin callers use for [TwitterDatabase.timelineDao]. */
fun TwitterDatabase.getTimelineDao(): TimelineDao = timelineDao

/** Settings the home timeline reads under these names. */
val AppPreferences.showDividers: Boolean get() = isShowDividers

val AppPreferences.fastScroll: Boolean get() = getPreferences().getBoolean("fastScroll", false)

/** The earliest time (ms) an automatic refresh may run again. */
fun AppPreferences.getNextUpdate(): Long = getPreferences().getLong("nextUpdate", 0L)

fun AppPreferences.setNextUpdate(time: Long) = getPreferences().edit().putLong("nextUpdate", time).apply()
