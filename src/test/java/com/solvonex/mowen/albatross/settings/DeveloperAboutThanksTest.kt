/*
 * Checks that the about screen's thanks entry, once its dialog is confirmed, starts the same store
 * page as the rate button in DeveloperAboutTest.
 */
package com.solvonex.mowen.albatross.settings

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.solvonex.mowen.albatross.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.api.ApiServer

/** The about screen's thanks note offers the store page too. */
@RunWith(RobolectricTestRunner::class)
class DeveloperAboutThanksTest {
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer().start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun thanksOffersTheStorePage() {
        // The DeveloperAboutTest instance exists only to call openAbout, which reads none of its
        // fields, so its unset server is never touched and the server started here answers.
        val about = DeveloperAboutTest().openAbout()
        about.findViewById<View>(R.id.app_thanks).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("market://details?id=com.example.albatross", shadowOf(about).nextStartedActivity.dataString)
    }
}
