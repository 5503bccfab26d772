package com.solvonex.mowen.albatross.profile

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.solvonex.mowen.albatross.dms.forgetDatabase
import com.solvonex.mowen.albatross.dms.startSignedIn
import com.solvonex.mowen.albatross.dms.waitFor
import com.solvonex.mowen.albatross.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiServer

/** Editing one's own profile: each field's dialog sends the change, and the screen shows the edited user. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        server = startSignedIn()
    }

    @After
    fun stop() {
        forgetDatabase()
        server.stop()
        // The shared client outlives the test: forget the user it cached from this server.
        app.misc.LinkUtils.client.currentUser = null
    }

    private fun answer(text: String) {
        // Acts on whichever dialog opened last, so it must be called right after the click that
        // opens it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<EditText>(android.R.id.custom)?.let { it } ?: findEditText(dialog)).setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun findEditText(dialog: AlertDialog): EditText {
        // Depth-first search that returns the first EditText under the view, or null.
        fun find(view: android.view.View): EditText? = when (view) {
            is EditText -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Fails with a null-pointer exception if the dialog holds no EditText.
        return find(dialog.window!!.decorView)!!
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun nameBioAndLinkAreSentAndShown() {
        val me = server.signedInUserId()
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val binding = activity.binding
        // Waits until the screen is bound to the signed-in user, so edits start from a loaded
        // profile.
        waitFor("the signed-in user shown") { binding.nameView.text.toString() == server.user(me).name }

        binding.nameView.performClick()
        answer("Albatross Renamed")
        waitFor("name sent and shown") { server.user(me).name == "Albatross Renamed" && binding.nameView.text.toString() == "Albatross Renamed" }

        binding.locationView.performClick()
        // The view named locationView opens the bio dialog: the server's description must change
        // and the view must contain the new text.
        answer("Writes about birds.")
        waitFor("bio sent and shown") { server.user(me).description == "Writes about birds." && binding.locationView.text.contains("Writes about birds.") }

        tap(binding.descriptionView)
        answer("https://example.com/birds")
        // descriptionView sets the profile URL; the last check confirms the name edited earlier is
        // still on the bound user.
        waitFor("link sent") { server.user(me).url == "https://example.com/birds" }
        assertEquals("Albatross Renamed", activity.binding.user!!.name)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun pickedAvatarAndBannerAreUploaded() {
        val me = server.signedInUserId()
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val picture = java.io.File.createTempFile("pick", ".png")
        picture.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val granted = intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED)
        // The same pick flow runs once for each of the two picture views; the binding is also read
        // as a UserCardBinding to reach its avatar view.
        for (view in listOf(activity.binding.profileImage, (activity.binding as app.binding2.UserCardBinding).avatar)) {
            tap(view)
            // Reports the media-images permission as granted, after which the activity is expected
            // to start its GET_CONTENT request.
            activity.onRequestPermissionsResult(Int.MAX_VALUE, arrayOf("android.permission.READ_MEDIA_IMAGES"), granted)
            val pick = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
            assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.action)
            // Answers that request with RESULT_OK and the file's URI as the picked content.
            org.robolectric.Shadows.shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                android.content.Intent().setData(android.net.Uri.fromFile(picture)))
        }
        // Uploads finish in the background, so the test waits until the server has both a banner
        // and an image.
        waitFor("banner and avatar uploaded") { server.user(me).banner != null && server.user(me).image != null }
        waitFor("the new avatar shown") { activity.binding.user?.profileImageUrlHttps?.contains("2") == true }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun backingOutOfThePickersUploadsNothing() {
        val me = server.signedInUserId()
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val granted = intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED)
        // On a phone an uncaught exception on the main thread kills the app; here it is only printed, so keep it.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Uncaught exceptions on this thread are collected in a list instead of being only
        // printed, so a crash from a cancelled pick fails the assertion below.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            for (view in listOf(activity.binding.profileImage, (activity.binding as app.binding2.UserCardBinding).avatar)) {
                tap(view)
                activity.onRequestPermissionsResult(Int.MAX_VALUE, arrayOf("android.permission.READ_MEDIA_IMAGES"), granted)
                val pick = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
                // A cancelled pick returns no data, so the activity receives a null intent.
                org.robolectric.Shadows.shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_CANCELED, null)
                // Runs any work the cancelled result posted while the collecting handler is still
                // installed.
                org.robolectric.shadows.ShadowLooper.idleMainLooper()
            }
        } finally {
            // The finally restores the thread's previous handler even when an assertion in the
            // loop throws.
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(false, activity.isFinishing)
        // Neither the banner nor the image was sent to the server.
        assertEquals(listOf(null, null), listOf(server.user(me).banner, server.user(me).image))
    }
}
