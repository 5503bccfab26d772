package com.solvonex.mowen.albatross.dms

import app.dm.ui.MessageDao
import com.solvonex.mowen.albatross.twitter.TwitterDatabase

/** The getter name the Kotlin callers of this package use for [TwitterDatabase.messageDao]. */
fun TwitterDatabase.getMessageDao(): MessageDao = messageDao
