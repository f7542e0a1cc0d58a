/*
 * Runs the app's start once under Robolectric and reports what a user would see, without asserting
 * anything. MainScreenHost launches the main activity and pumps the looper. The booster overlay's
 * texts are printed while it is still a child of the decor view, and then the looper clock is
 * moved past the overlay's wait. After that, every shown window is drawn into one bitmap in list
 * order and written as a PNG. The texts of those windows and of each server page are then printed.
 * The target directory must already exist, because outputStream does not create it.
 */
package com.quamevel.vpn

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import app.ui.booster.BoosterView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the app started under Robolectric as Android starts it (the
 * manifest's Application, then the launcher activity), with the host's part done by
 * MainScreenHost. Prints the booster overlay's texts, then saves target/screen.png of the main
 * screen and prints its texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppStart {
    @Test
    fun start() {
        // Null leaves the remote config property as it is, so the start runs on whatever config
        // file is already set, if any.
        val host = MainScreenHost(null)
        val activity = host.launch()
        // A first settle with no clock advance lets the overlay attach before it is looked for
        // among the decor's direct children.
        host.settle()
        val decor = activity.window.decorView as ViewGroup
        (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BoosterView>().forEach {
            println("Booster overlay:")
            printTexts(it)
        }
        // The overlay waits for the config (at most 10 s on the looper's clock).
        host.settle(11, 2000)

        val views = windows(activity)
        // views[0] is always the activity's decor view, so its size sets the canvas for every
        // window drawn over it.
        val root = views[0]
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        views.forEach { view ->
            // Each window where the window manager puts it, dimming those behind when it asks to.
            val params = view.layoutParams as WindowManager.LayoutParams
            // A dimming window darkens everything drawn before it: a dimAmount of 0.6 gives black
            // at alpha 153 over the canvas, before the window itself is drawn.
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val frame = Rect()
            // Gravity.apply places a window of the view's size inside the root's bounds, offset by
            // x and y. For example, with CENTER a 300 by 200 window in a 1000 by 2000 root gets
            // left 350 and top 900.
            Gravity.apply(params.gravity, view.width, view.height, Rect(0, 0, root.width, root.height), params.x, params.y, frame)
            // save and restore stop one window's translation from carrying over to the next.
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main screen (saved to target/screen.png):")
        views.forEach { printTexts(it) }
        // Pages are printed with offScreen true, because a page outside the pager's visible area
        // has no visible rect but still holds its texts.
        activity.supportFragmentManager.fragments.forEachIndexed { i, page ->
            println("Server page ${i + 1}:")
            printTexts(page.requireView(), true)
        }
    }

    /** The activity's window, then the dialogs and popups over it. */
    private fun windows(activity: KTActivityMain): List<View> {
        val root = activity.window.decorView
        // The identity check drops the decor view from the global list so it is not drawn twice,
        // and isShown leaves out windows whose views are hidden.
        return listOf(root) + WindowManagerGlobal.getInstance().windowViews.filter { it !== root && it.isShown }
    }

    /** The texts shown in [view], those on the screen only unless [offScreen]. */
    private fun printTexts(view: View, offScreen: Boolean = false) {
        // A view that is not VISIBLE ends the walk for its whole subtree. Without offScreen, a
        // view with no part on screen does too.
        if (view.visibility != View.VISIBLE || !offScreen && !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), offScreen)
    }
}
