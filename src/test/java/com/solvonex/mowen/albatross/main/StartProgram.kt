package com.solvonex.mowen.albatross.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.main.StartTest.Companion.signIn
import com.solvonex.mowen.albatross.main.StartTest.Companion.visibleText
import com.solvonex.mowen.albatross.main.StartTest.Companion.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.api.ApiServer
import java.io.File

/**
 * The start command (README): starts the program under Robolectric with the API server stand-in up, signs in on
 * the login screen, lands on the home screen and its timeline, prints its visible text (and the drawer's) and saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        val server = ApiServer().start()
        try {
            val home = signIn { it.findViewById<View>(R.id.login).performClick() }
            val root = home.window.decorView
            waitFor { root.width > 0 }
            // The home timeline shows the server's tweets once they are loaded.
            val timeline = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.timeline)
            waitFor { (timeline.adapter?.itemCount ?: 0) > 0 && timeline.childCount > 0 }
            val text = visibleText(root)
            println("---- home screen ----\n$text---------------------")
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/start.png")
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${out.absolutePath}")
            assertTrue(home.binding.root.isShown)
            // The drawer's header shows the signed-in user.
            home.binding.drawer!!.openDrawer(android.view.Gravity.START, false)
            waitFor { visibleText(home.binding.navView).isNotBlank() }
            println("---- drawer ----\n${visibleText(home.binding.navView)}----------------")
        } finally {
            server.stop()
        }
    }
}
