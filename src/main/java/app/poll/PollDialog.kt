/*
 * Collects poll options in a bottom sheet. onCreateView inflates the form, and onViewCreated
 * relies on that binding to hide the third and fourth fields and wire the add and submit buttons.
 * submit gathers the visible fields into a PollData, passes it through listener to the
 * constructor's onPoll, and then closes the sheet.
 */
package app.poll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.binding2.OptionsFormBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.poll.PollData
import com.solvonex.mowen.albatross.poll.PollOption

/**
 * Sheet that sets up a poll for a tweet: two to four options (the add button shows the third, then
 * the fourth field); done hands the poll to onPoll.
 */
class PollDialog(private val onPoll: (PollData) -> Unit) : BottomSheetDialogFragment() {

    /** Receives the poll when it is submitted. */
    fun interface Listener {
        fun onSubmit(poll: PollData)
    }

    @JvmField val listener = Listener { onPoll(it) }

    lateinit var binding: OptionsFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_create_poll, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.thirdOptionLayout.visibility = View.GONE
        binding.fourthOptionLayout.visibility = View.GONE
        // The first tap reveals the third field. The second reveals the fourth and hides the add
        // button, so no more than four fields can show.
        binding.addOptionButton.setOnClickListener { addOption ->
            if (binding.thirdOptionLayout.visibility == View.GONE) {
                binding.thirdOptionLayout.visibility = View.VISIBLE
            } else {
                binding.fourthOptionLayout.visibility = View.VISIBLE
                addOption.visibility = View.GONE
            }
        }
        // The clear button is the one that submits the poll.
        binding.clearButton.setOnClickListener { submit() }
    }

    private fun submit() {
        val fields = listOf(binding.firstOptionField, binding.secondOptionField, binding.thirdOptionField, binding.fourthOptionField)
        // A field counts only while its layout is visible, and the fourth also needs the third. So
        // after one add tap, the shown fields are first, second and third.
        val shown = listOf(true, true, binding.thirdOptionLayout.visibility == View.VISIBLE,
            binding.thirdOptionLayout.visibility == View.VISIBLE && binding.fourthOptionLayout.visibility == View.VISIBLE)
        // If either of the first two options is empty, the sheet stays open with an error and
        // nothing is sent.
        if (fields[0].text.isNullOrEmpty() || fields[1].text.isNullOrEmpty()) {
            Toast.makeText(requireContext(), R.string.error_need_poll_options, Toast.LENGTH_LONG).show()
            return
        }
        // Each option keeps its field's index as its first value, for example 0, 1 and 2 for three
        // shown fields.
        val options = fields.indices.filter { shown[it] }.map { PollOption(it, fields[it].text.toString(), false, 0, 0) }
        listener.onSubmit(PollData(0L, options, true))
        closeDialog()
    }

    fun closeDialog() = dismiss()

    /** The sheet's context, under the name ClickDispatcher's poll branch calls. */
    fun m(): android.content.Context = requireContext()
}
