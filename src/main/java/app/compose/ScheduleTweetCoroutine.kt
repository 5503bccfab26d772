/*
 * Stores a scheduled tweet in the database, then sets a wake-up alarm that broadcasts the new
 * row's id to ScheduledTweetReceiver at the chosen time. After that it emits true on the result
 * flow. If there is no context, no alarm service or no current user, it returns without storing or
 * emitting anything.
 */
package app.compose

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import androidx.core.content.ContextCompat
import app.misc.LinkUtils
import app.schedule.Schedule
import com.solvonex.mowen.albatross.compose.ComposeViewModel
import com.solvonex.mowen.albatross.schedule.ScheduledTweetReceiver
import kotlinx.coroutines.flow.MutableSharedFlow
import java.lang.ref.WeakReference

object ScheduleTweetCoroutine {

    suspend fun run(
        contextRef: WeakReference<Context>,
        viewModel: ComposeViewModel,
        resultFlow: MutableSharedFlow<Boolean?>,

        ) {
        val context = contextRef.get() ?: return
        val alarmManager =
            ContextCompat.getSystemService(context, AlarmManager::class.java)
                ?: return


        val user = LinkUtils.client.getCurrentUser() ?: return
        // viewModel.date must be set: date!! in the Schedule arguments throws before any row is
        // inserted. A tweet that is not a reply stores -1 as its tweet id.
        val scheduleId = viewModel.database.scheduleDao
            .insertSchedule(
                Schedule(
                    null,
                    user.screenName,
                    user.name,
                    user.profileImageUrlHttps,
                    if (viewModel.tweet == null) {
                        viewModel.currentText
                    } else {
                        // A reply stores the prefix, a space and then the text; for example "@a"
                        // and "hi" give "@a hi".
                        viewModel.replyPrefix + " " + viewModel.currentText
                    },
                    if (viewModel.media.isNotEmpty()) {
                        // Each item becomes "uri;;mimeType" and the items are joined with ":;:",
                        // so two items give "u1;;image/png:;:u2;;image/jpeg".
                        viewModel.media.joinToString(
                            separator = ":;:",
                            transform = {
                                "${it.uri};;${it.mimeType}"
                            })
                    } else {
                        ""
                    },
                    viewModel.date!!.timeInMillis,
                    viewModel.tweet?.id ?: -1L
                )
            )

        val triggerAtMillis = viewModel.date!!.timeInMillis

        // Long.toInt keeps the low 32 bits of the time. Schedules made in different milliseconds
        // therefore get separate PendingIntents, rather than FLAG_UPDATE_CURRENT replacing the
        // extras of an earlier one.
        val requestId = System.currentTimeMillis().toInt()

        val intent = Intent(context, ScheduledTweetReceiver::class.java).apply {
            putExtra("extra_scheduled_id", scheduleId)
        }

        // From API 31 on, a PendingIntent must state whether it is mutable.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestId,
            intent,
            flags
        )

        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device, and setAndAllowWhileIdle
        // lets the alarm fire during Doze.
        AlarmManagerCompat.setAndAllowWhileIdle(
            alarmManager,
            AlarmManager.RTC_WAKEUP,
            triggerAtMillis,
            pendingIntent
        )
        resultFlow.emit(true)
    }
}
