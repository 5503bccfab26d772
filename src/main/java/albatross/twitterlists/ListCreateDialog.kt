/*
 * Builds a form for creating or editing a list, with fields for name and description and a privacy
 * switch. When a list is passed in, its values prefill the form. The positive button launches
 * submitList, which creates a new list when none was passed and otherwise updates the passed one
 * by its id. Either call runs on the client's default dispatcher. SubmitListCoroutine wraps
 * submitList as a suspend lambda for a launcher, and input exposes the name field.
 */
package albatross.twitterlists

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.binding2.PrivacyFormBinding
import app.misc.LinkUtils
import app.misc.ThemeUtils
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.CreateList
import com.solvonex.mowen.albatross.client.UpdateListCoroutine
import com.solvonex.mowen.albatross.twitterlists.TwitterList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog class that gets the name, description and privacy of a list to create or edit from the user
 */
class ListCreateDialog(context: Context, list: TwitterList?, private val contextScope: CoroutineScope) : CoroutineScope {
    private val binding: PrivacyFormBinding

    val dialog: AlertDialog

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with a null parent and attachToRoot set to false, because the
        // dialog takes the root view through setView instead.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_list_create, null, false)
        dialog = AlertDialog.Builder(context)
                .setView(binding.root)
                .setPositiveButton(R.string.action_okay) { _, _ ->
                    launch { submitList(list) }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        ThemeUtils.applyThemeToBinding(context, binding)
        if (list != null) {
            binding.nameInput.setText(list.name)
            binding.descInput.setText(list.desc)
            // The switch is turned on only when the mode equals "private". Any other value leaves
            // it off, so saving unchanged sends false.
            binding.privacySwitch.isChecked = list.mode == "private"
        }
    }

    private suspend fun submitList(list: TwitterList?) {
        if (list == null) {
            val client = LinkUtils.client
            // Field values are read at submit time, so whatever the user typed after the dialog
            // opened is what gets sent.
            val descInputText = binding.descInput.text.toString()
            val nameInputText = binding.nameInput.text.toString()
            val isPrivate = binding.privacySwitch.isChecked
            withContext(client.defaultDispatcher) { CreateList(client, nameInputText, descInputText, isPrivate) }
        } else {
            val client = LinkUtils.client
            val listId = list.id
            val descInputText = binding.descInput.text.toString()
            val nameInputText = binding.nameInput.text.toString()
            val isPrivate = binding.privacySwitch.isChecked
            withContext(client.defaultDispatcher) { UpdateListCoroutine(client, listId, nameInputText, descInputText, isPrivate) }
        }
    }

    /** The form's name field, which the Java button listener checks before submitting. */
    val input: com.google.android.material.textfield.TextInputEditText get() = binding.nameInput

    /** [submitList] as the coroutine body the Java button listener launches. */
    class SubmitListCoroutine(
        private val list: TwitterList?,
        private val dialog: ListCreateDialog,
        continuation: kotlin.coroutines.Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = dialog.submitList(list)
    }

    /**
     * Delegating to contextScope makes the positive button's launch run in the caller's scope, so
     * it is cancelled together with that scope.
     */
    override val coroutineContext: CoroutineContext
        get() = contextScope.coroutineContext

}
