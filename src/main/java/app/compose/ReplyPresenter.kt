/*
 * Drives the reply compose screen: it wires the buttons, schedules the tweet and feeds typed text
 * to the suggestion parser. Scheduling is a chain of calls: ScheduleToggleAction opens a date
 * picker, onDateSet stores a new date in viewModel.date and opens a time picker, and onTimeSet
 * fills in the hour and minute. A null viewModel.date means the reply is not scheduled. Each text
 * edit restarts a 300 ms wait, and suggestions are parsed only after typing pauses.
 */
package app.compose

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.compose.ComposeViewModel
import com.solvonex.mowen.albatross.compose.UploadMedia
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import app.binding2.ComposeBinding
import app.misc.ThemeColors
import app.misc.hideKeyboard
import app.ui2.BaseActivity
import app.ui2.ScopedContext
import app.util.AppUtils
import obrivo.LastTweetPrefs
import java.util.Calendar
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class ReplyPresenter(context: BaseActivity,
                     @JvmField val binding: ComposeBinding,
                     @JvmField val viewModel: ComposeViewModel
                     ) : ScopedContext(context),
    TextWatcher, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    companion object {
        @JvmStatic
        fun showTweetResult(presenter: ReplyPresenter, success: Boolean) {
            if (success) {
                val activity = presenter.binding.root.context as Activity
                Toast.makeText(activity, "Tweeted successfully", Toast.LENGTH_SHORT).show()
                // Saves the text before finishing, while the view model still holds it.
                LastTweetPrefs.saveLastTweet(activity, presenter.viewModel.currentText)
                activity.setResult(Activity.RESULT_OK)
                activity.finishAfterTransition()
            } else {
                Toast.makeText(presenter.binding.root.context, "Tweet failed, try again", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs in the view model's scope, so parsing jobs outlive this presenter only as long as the
     * view model does.
     */
    @JvmField val suggestionPresenter = EntityParseHelper(binding.root.context, binding.field, viewModel.viewModelScope)
    /**
     * The pending wait from the last edit, cancelled when the next edit arrives.
     */
    private var searchJob: Deferred<Any>? = null

    init {
        with(binding) {
            // Each listener class takes a code of 0 or 1 that picks which of its actions a button
            // gets.
            reduceRepliesButton.setOnClickListener(ReduceRepliesClickListener(this@ReplyPresenter, 0))
            tweetButton.setOnClickListener(ReplyActionClickListener( context, this@ReplyPresenter, 0))
            toolbarButton.setOnClickListener(ReplyToolbarClickListener(context, this@ReplyPresenter, 0))
            imageButton.setOnClickListener(ReplyClickListener(0, context, this@ReplyPresenter))
            scheduleButton.setOnClickListener(ReplyActionClickListener( context, this@ReplyPresenter, 1))
            closeButton.setOnClickListener(ReplyToolbarClickListener(context, this@ReplyPresenter, 1))
            // Registers this presenter, so every edit reaches afterTextChanged.
            field.addTextChangedListener(this@ReplyPresenter)
            // A JPEG or PNG replaces all media with that one item; a GIF is ignored; any other
            // mime type throws from inside the listener.
            field.setListener { contentUri, mimeType ->
                when(mimeType) {
                    "image/jpeg", "image/png" -> viewModel.setMedia(listOf(UploadMedia(contentUri, mimeType)))
                    "image/gif" -> {}
                    else -> throw IllegalArgumentException("$mimeType is not a supported mime type")
                }
            }
            collapseButton.setOnClickListener(ReduceRepliesClickListener(this@ReplyPresenter, 1))
        }
    }

    internal class ScheduleToggleAction(private val presenter: ReplyPresenter) : () -> Unit {
        override fun invoke() {
            hideKeyboard(presenter.binding.field)
            // Works as a toggle: with no date it starts the picker chain, and with a date set it
            // clears the schedule and restores the tweet label.
            if (presenter.viewModel.date == null) {
                val datePicker = DatePickerDialog.newInstance(presenter)
                datePicker.version = DatePickerDialog.Version.VERSION_2
                datePicker.vibrate(true)
                datePicker.autoDismiss(true)

                val accent = ThemeColors.getAccentColor(presenter.activity, false)
                // An accent of -1 leaves the picker's default. Otherwise the alpha is forced to
                // 0xFF, so a translucent theme accent shows fully opaque.
                if (accent != -1) {
                    datePicker.accentColor = Color.argb(0xFF, Color.red(accent), Color.green(accent), Color.blue(accent))
                }

                val headerText = Color.WHITE
                datePicker.setOkColor(Color.argb(0xFF, Color.red(headerText), Color.green(headerText), Color.blue(headerText)))
                datePicker.setCancelColor(Color.argb(0xFF, Color.red(headerText), Color.green(headerText), Color.blue(headerText)))
                datePicker.show(presenter.activity.supportFragmentManager, "")
            } else {
                presenter.viewModel.date = null
                presenter.binding.tweetButton.text = presenter.activity.getString(R.string.action_tweet)
            }
        }
    }


    /**
     * The second argument is unused, so the seconds and milliseconds stay at the values
     * Calendar.getInstance gave in onDateSet.
     */
    override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
        viewModel.date?.set(Calendar.HOUR_OF_DAY, hourOfDay)
        viewModel.date?.set(Calendar.MINUTE, minute)

        // For example, picking 09:00 today at 10:00 fails this check. The toast appears, but
        // viewModel.date keeps that past time and the button label is unchanged.
        if ((viewModel.date?.timeInMillis ?: 0L) > System.currentTimeMillis()) {
            binding.tweetButton.text = String.format(activity.getString(R.string.format_tweet_at), viewModel.date?.let { AppUtils.formatDateTime(it.timeInMillis, activity) })
        } else {
            Toast.makeText(activity, activity.getString(R.string.alert_schedule_future), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // A fresh calendar starts at the current moment, then only the date fields are replaced.
        // monthOfYear goes straight into Calendar.MONTH, so it must be zero-based.
        viewModel.date = Calendar.getInstance()
        viewModel.date?.set(Calendar.YEAR, year)
        viewModel.date?.set(Calendar.MONTH, monthOfYear)
        viewModel.date?.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        val calendar = Calendar.getInstance()
        // The time picker opens at the current hour and minute in 24-hour mode.
        val tpd = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
        tpd.version = TimePickerDialog.Version.VERSION_2
        tpd.vibrate(true)
        tpd.enableSeconds(true)

        val accent = ThemeColors.getAccentColor(activity, false)
        if (accent != -1) {
            tpd.accentColor = Color.argb(0xFF, Color.red(accent), Color.green(accent), Color.blue(accent))
        }

        val headerText = Color.WHITE
        tpd.setOkColor(Color.argb(0xFF, Color.red(headerText), Color.green(headerText), Color.blue(headerText)))
        tpd.setCancelColor(Color.argb(0xFF, Color.red(headerText), Color.green(headerText), Color.blue(headerText)))
        tpd.show(activity.supportFragmentManager, "")
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // Stops the previous wait so that only the latest edit gets parsed.
        if (searchJob?.isActive == true) {
            searchJob?.cancel()
        }
        launch(Dispatchers.Main) {
            // Debounce typing before parsing the text for suggestions
            searchJob = async {
                delay(300)
                yield()
                8
            }
            // The async body only returns 8, so this check passes whenever the wait finishes
            // uncancelled.
            if (searchJob!!.await() != null) {
                suggestionPresenter.parseForLinkables(editable?.toString())
            }
        }
    }

}
