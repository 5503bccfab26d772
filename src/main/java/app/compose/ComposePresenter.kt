/*
 * Drives the compose screen: it wires the binding's buttons and text field to listeners and
 * dialogs, and keeps scheduling and media state in the view model. Text edits feed a debounced
 * suggestion parse. Picking a date chains into a time picker whose result sets the scheduled time
 * and the send button label. A successful send shows a toast, clears the draft, stores the last
 * text and closes the activity with RESULT_OK.
 */
package app.compose

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.binding2.ComposeBinding
import app.misc.getAccentColor
import app.misc.hideKeyboard
import app.settings2.DraftWriter
import app.ui2.BaseActivity
import app.ui2.ScopedContext
import app.util.formatDateTime
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.compose.ComposeViewModel
import com.solvonex.mowen.albatross.compose.UploadMedia
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import obrivo.LastTweetPrefs

class ComposePresenter(
    context: BaseActivity,
    @JvmField val binding: ComposeBinding,
    @JvmField val viewModel: ComposeViewModel,
) : ScopedContext(context), TextWatcher, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    /**
     * Runs on the view model scope rather than this presenter's, and is fed only from
     * afterTextChanged.
     */
    @JvmField val suggestions = EntityParseHelper(binding.root.context, binding.field, viewModel.viewModelScope)
    /**
     * Holds the pending 300 ms wait of the latest edit; afterTextChanged cancels it when a newer
     * edit arrives, so only the last edit in a burst gets parsed.
     */
    private var searchJob: Deferred<*>? = null

    init {

        // The action and toolbar listener classes are shared across buttons and are told apart
        // only by the trailing index (0, 1 or 2).
        binding.tweetButton.setOnClickListener(ComposeActionClickListener(context, this, 0))
        binding.toolbarButton.setOnClickListener(ComposeToolbarClickListener(context, this, 0))

        binding.multiTweetButton.setOnClickListener {
            val dialog = MultiTweetDialog(binding.field.text.toString())
            val fragmentManager = context.supportFragmentManager
            // onDismiss is set before show, so it is in place for any dismissal of the dialog.
            dialog.onDismiss = OnTweetPosted(this)
            dialog.show(fragmentManager, "Multi Tweet")
        }

        binding.scheduleButton.setOnClickListener {
            ScheduleToggleAction(this).invoke()
        }

        binding.secondToolbarButton.setOnClickListener(ComposeToolbarClickListener(context, this, 1))

        binding.pollButton.setOnClickListener(PollClickListener(this, 0))
        binding.secondActionButton.setOnClickListener(ComposeActionClickListener(context, this, 1))
        binding.thirdToolbarButton.setOnClickListener(ComposeToolbarClickListener(context, this, 2))

        binding.field.addTextChangedListener(this)
        // Content inserted into the field arrives with its MIME type, and only the four image
        // types are accepted. Each accepted item replaces the whole media list with a single
        // entry, so a second image drops the first. Any other type throws from inside the
        // callback.
        binding.field.setListener(
            { contentUri: android.net.Uri, mimeType: String ->
                when (mimeType) {
                    "image/jpeg", "image/gif", "image/jpg", "image/png" -> {
                        viewModel.media = listOf(UploadMedia(contentUri, mimeType))
                    }
                    else -> throw IllegalArgumentException("$mimeType is not a supported mime type")
                }
            }
        )

        binding.secondPollButton.setOnClickListener(PollClickListener(this, 1))
    }

    /**
     * Only afterTextChanged does work; these two are required by TextWatcher.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
        // Only hour and minute are applied to the date built in onDateSet; with no date these
        // calls do nothing, and the check below compares 0 against now, which falls to the toast.
        viewModel.date?.set(Calendar.HOUR_OF_DAY, hourOfDay)
        viewModel.date?.set(Calendar.MINUTE, minute)

        // A time in the past leaves the label unchanged and only warns.
        if ((viewModel.date?.timeInMillis ?: 0L) > System.currentTimeMillis()) {
            binding.tweetButton.text = context.getString(R.string.format_tweet_at)
                .format(viewModel.date?.timeInMillis?.formatDateTime(context))
        } else {
            Toast.makeText(context, context.getString(R.string.alert_schedule_future), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDateSet(view: DatePickerDialog, year: Int, month: Int, day: Int) {
        // Starts from the current moment, so until onTimeSet runs the date carries today's time of
        // day. Month is written as given, and Calendar.MONTH is zero-based.
        viewModel.date = Calendar.getInstance().apply {
            this.set(Calendar.YEAR, year)
            this.set(Calendar.MONTH, month)
            this.set(Calendar.DAY_OF_MONTH, day)
        }
        val now = Calendar.getInstance()
        // The time picker opens preset to the current hour and minute in 24-hour mode, and reports
        // back to onTimeSet on this presenter.
        val tpd = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)
        tpd.version = TimePickerDialog.Version.VERSION_2
        tpd.vibrate(true)
        tpd.enableSeconds(true)
        // -1 means no accent colour; otherwise alpha is forced to 255, e.g. 0x80FF0000 becomes
        // 0xFFFF0000, so the accent is opaque.
        if (context.getAccentColor(false) != -1) {
            val accentColor = context.getAccentColor(false)
            val bgColor = Color.argb(255, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor))

            tpd.accentColor = bgColor
        }

        // Both button colours resolve to opaque white.
        tpd.setOkColor(Color.argb(255, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE)))
        tpd.setCancelColor(Color.argb(255, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE)))
        tpd.show(context.supportFragmentManager, "")
    }

    /**
     * Each edit cancels the previous wait, and parsing runs only once 300 ms pass without a newer
     * edit; typing a, b, c within 300 ms parses "abc" once.
     */
    override fun afterTextChanged(s: Editable?) {

        if (searchJob?.isActive == true) {
            searchJob?.cancel()
        }
        // Runs on the main thread. If the async below is cancelled, await throws, ending this
        // coroutine before the stale text is parsed.
        launch(Dispatchers.Main) {
            searchJob = async {
                delay(300)
                // yield gives a pending cancel one last chance to land before the result is
                // returned.
                yield()
                // any non-null result lets the search run
                8
            }
            searchJob?.await()?.let { suggestions.parseForLinkables(s?.toString()) }

        }
    }

    /**
     * runBlocking holds the calling thread until DraftWriter finishes, so in onTweetFinished the
     * draft is written before the activity finishes.
     */
    fun saveDraft(draft: String) {
        val settings = context.settings
        runBlocking {
            val writer = DraftWriter(settings, draft)
            writer.invoke()
        }
    }


    /**
     * Toggles scheduling. With no date, it opens the date picker, whose result chains into
     * onDateSet and then onTimeSet. With a date set, it clears it and resets the send label.
     */
    class ScheduleToggleAction(private val presenter: ComposePresenter) : () -> Unit {
        override fun invoke() {
            presenter.binding.field.hideKeyboard()

            with(presenter) {
                if (viewModel.date == null) {
                    val dialog = DatePickerDialog.newInstance(presenter)
                    dialog.version = DatePickerDialog.Version.VERSION_2
                    dialog.vibrate(true)
                    dialog.autoDismiss(true)

                    if (context.getAccentColor(false) != -1) {
                        val accentColor = context.getAccentColor(false)
                        val bgColor = Color.argb(255, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor))
                        dialog.accentColor = bgColor
                    }
                    dialog.setOkColor(Color.argb(255, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE)))
                    dialog.setCancelColor(Color.argb(255, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE)))
                    dialog.show(context.supportFragmentManager, "")
                } else {
                    // Clearing the date cancels the schedule, and the label goes back to the plain
                    // tweet text.
                    viewModel.date = null
                    binding.tweetButton.text = context.getString(R.string.action_tweet)
                }
            }
        }
    }
    /**
     * Does the same as the multi-tweet button's click handler, except that onDismiss is assigned
     * after show.
     */
    class OpenMultiTweetAction(private val presenter: ComposePresenter) : () -> Unit {
        override fun invoke() {
            val dialog = MultiTweetDialog(presenter.binding.field.text.toString())
            val fragmentManager = presenter.context.supportFragmentManager
            dialog.show(fragmentManager, "Multi Tweet")
            dialog.onDismiss = OnTweetPosted(presenter)

        }
    }

    companion object {
        /**
         * Ends a send: success closes the screen, while failure only shows a toast and leaves the
         * screen open for another try.
         */
        fun onTweetFinished(presenter: ComposePresenter, success: Boolean) {
            if (success) {
                (presenter.binding.root.context as Activity).let {
                    // The message depends on the media list: empty reports success, non-empty
                    // reports the upload as in progress.
                    Toast.makeText(
                        it,
                        if (presenter.viewModel.media.isEmpty()) "Tweeted successfully"
                        else "Uploading tweet...",
                        Toast.LENGTH_SHORT
                    ).show()
                    // An empty string clears the saved draft, and since saveDraft blocks, it
                    // finishes before finishAfterTransition.
                    presenter.saveDraft("")
                    LastTweetPrefs.saveLastTweet(it, presenter.viewModel.currentText)
                    // RESULT_OK tells the launching activity that the send went through.
                    it.setResult(Activity.RESULT_OK)
                    it.finishAfterTransition()
                }
            } else {
                Toast.makeText(
                    presenter.binding.root.context,
                    "Tweet failed, try again",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

}
