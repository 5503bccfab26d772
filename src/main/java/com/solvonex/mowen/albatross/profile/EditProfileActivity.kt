package com.solvonex.mowen.albatross.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import app.binding2.UserItemBinding
import app.misc.LinkUtils
import app.misc.ThemeUtils
import misc.toJpegBytes
import app.profile.EditProfileUserLoader
import app.ui2.BaseActivity
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.EditBackgroundCoroutine
import com.solvonex.mowen.albatross.client.EditLinkCoroutine
import com.solvonex.mowen.albatross.client.EditNameCoroutine
import com.solvonex.mowen.albatross.client.EditProfileCoroutine
import com.solvonex.mowen.albatross.client.EditQuoteCoroutine
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both result launchers are registered in field initializers so they exist before the activity
 * starts, as AndroidX requires.
 */
class EditProfileActivity : BaseActivity() {
    /**
     * A data binding object generated based on the information in the activity_edit_profile.xml file.
     */
    override lateinit var binding: UserItemBinding

    /**
     * The activity result launcher associated with selecting a background picture.
     */
    private val profileBackgroundLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        launch(Dispatchers.Main) { uploadBackground(result) }
    }

    /**
     * The activity result launcher associated with selecting a profile picture.
     */
    private val profileImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        launch(Dispatchers.Main) { uploadProfileImage(result) }
    }

    /**
     * Inflates the activity_edit_profile.xml file and prepares its internal components.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be assigned before the theme is applied and before the loader runs,
        // since both use it.
        binding = UserItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ThemeUtils.applyThemeToBinding(this, binding)

        // The loader runs on the main thread after the content view is set.
        launch(Dispatchers.Main) {
            EditProfileUserLoader(this@EditProfileActivity).run()
        }
    }

    /**
     * Asks the user to supply a new background picture for their Twitter profile.
     * @param view A view this method is being called on.
     */
    fun editBackground(view: View) {
        // The picker is started from the storage-permission callback, not directly from the click.
        LinkUtils.storagePermissions(this).listener = { result ->
            if (result.isGranted()) {
                // Any app offering images can answer; the chosen item returns through
                // profileBackgroundLauncher.
                val selectIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                }
                profileBackgroundLauncher.launch(selectIntent)
            }
        }
    }

    /**
     * Asks the user to supply a new name for their Twitter profile.
     * @param view A view this method is being called on.
     */
    fun editName(view: View) {
        val editText = EditText(this)
        // Pre-filled with the current name, or left blank when no user has been loaded yet.
        editText.setText(binding.user?.name ?: "")
        AlertDialog.Builder(this)
                .setView(editText)
                .setPositiveButton(R.string.action_okay) { _, _ ->
                    launch(Dispatchers.Main) { updateName(this@EditProfileActivity, editText) }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Asks the user to supply a new profile picture for their Twitter profile.
     * @param view A view this method is being called on.
     */
    fun editProfile(view: View) {
        LinkUtils.storagePermissions(this).listener = { result ->
            if (result.isGranted()) {
                val selectIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                }
                profileImageLauncher.launch(selectIntent)
            }
        }
    }

    /**
     * Asks the user to supply a new quote for their Twitter profile.
     * @param view A view this method is being called on.
     */
    fun editQuote(view: View) {
        val editText = EditText(this)
        editText.setText(binding.user?.description ?: "")
        AlertDialog.Builder(this)
                .setView(editText)
                .setPositiveButton(R.string.action_okay) { _, _ ->
                    launch(Dispatchers.Main) { updateQuote(this@EditProfileActivity, editText) }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Asks the user to supply a new URL for their Twitter profile.
     * @param view A view this method is being called on.
     */
    fun editUrl(view: View) {
        val editText = EditText(this)
        // Shows the first link's display form; any null along the chain leaves the field blank.
        editText.setText(binding.user?.entities?.url?.urls?.get(0)?.displayUrl ?: "")
        AlertDialog.Builder(this)
                .setView(editText)
                .setPositiveButton(R.string.action_okay) { _, _ ->
                    launch(Dispatchers.Main) { updateUrl(this@EditProfileActivity, editText) }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Updates this user's name with whatever the user typed.
     */
    private suspend fun updateName(activity: EditProfileActivity, editText: EditText) {
        val client = LinkUtils.client
        // The text is read when the coroutine runs and is sent as typed, even when empty.
        val name = editText.text.toString()
        // The network call runs on the client's dispatcher, and the edited user comes back to this
        // coroutine.
        val editedUser = withContext(client.dispatcher) {
            EditNameCoroutine(client, name).run()
        }

        updateProfile(activity, editedUser)
    }

    /**
     * Updates this user's quote with whatever the user typed.
     */
    private suspend fun updateQuote(activity: EditProfileActivity, editText: EditText) {
        val client = LinkUtils.client
        val quote = editText.text.toString()
        val editedUser = withContext(client.dispatcher) {
            EditQuoteCoroutine(client, quote).run()
        }

        updateProfile(activity, editedUser)
    }

    /** Saves the quote typed in [editText] (the quote dialog's coroutine, UpdateQuoteCoroutine, calls it). */
    suspend fun saveQuote(editText: EditText) = updateQuote(this, editText)

    /**
     * Updates this user's URL with whatever the user typed.
     */
    private suspend fun updateUrl(activity: EditProfileActivity, editText: EditText) {
        val client = LinkUtils.client
        val url = editText.text.toString()
        val editedUser = withContext(client.dispatcher) {
            EditLinkCoroutine(client, url).run()
        }

        updateProfile(activity, editedUser)
    }

    /**
     * Called when the user successfully picks a new background picture.
     * The picture is compressed into a ByteArray and then sent to Twitter's servers.
     */
    /** A picked background (an activity result) is uploaded, as the background picker's own launcher does. */
    fun onBackgroundPicked(result: androidx.activity.result.ActivityResult) {
        launch(Dispatchers.Main) { uploadBackground(result) }
    }

    /** A picked background's upload as the merged MultiDispatcher's kind 15 launches it (nothing registers that kind). */
    class UploadBackgroundCoroutine(
        private val result: androidx.activity.result.a_2,
        private val activity: EditProfileActivity,
        continuation: kotlin.coroutines.Continuation<*>?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
            activity.uploadBackground(androidx.activity.result.ActivityResult(result.h, result.v))
    }

    private suspend fun uploadBackground(result: androidx.activity.result.ActivityResult) {
        val client = LinkUtils.client
        // The background is compressed at JPEG quality 80 and needs a returned intent; a null one
        // uploads nothing.
        val image = (result.data ?: return).data.toJpegBytes(this, 80)

        withContext(client.dispatcher) {
            // The returned value is dropped, so the screen is not refreshed after a background
            // change.
            EditBackgroundCoroutine(client, image).run()
        }
    }

    /**
     * Called when the user successfully picks a new profile picture.
     * The picture is compressed into a ByteArray and then sent to Twitter's
     * servers, before updating the activity with the new info.
     */
    private suspend fun uploadProfileImage(result: androidx.activity.result.ActivityResult) {
        val client = LinkUtils.client
        // The profile picture goes out at quality 100, with its URI rebuilt from the intent's data
        // string.
        val image = (result.data ?: return).dataString!!.toUri().toJpegBytes(this, 100)
        val editedUser = withContext(client.dispatcher) {
            EditProfileCoroutine(client, image).run()
        }

        updateProfile(this, editedUser)
    }

    companion object {
        const val UNSET_VALUE = 0

        /**
         * Shows the edited user on the given activity.
         * @param activity An EditProfileActivity to update.
         * @param user A user whose profile was changed, or null if the change failed.
         */
        private fun updateProfile(activity: EditProfileActivity, user: User?) {
            // A null user means the edit failed, and the screen stays as it was.
            if (user != null) {
                // Launched on Main because callers may still be on another dispatcher.
                activity.launch(Dispatchers.Main) {
                    activity.binding.setUser(user); LinkUtils.client.currentUser = user
                }
            }
        }
    }
}
