/*
 * Starts three local servers, marks storage as mounted, launches the home activity, answers its
 * permission request and sends the network-up broadcast. In kitchen mode it then chooses a use
 * mode in the setting dialog and closes it before letting the app run. Afterwards it renders the
 * decor view into a bitmap, prints the visible texts and shuts down the activity before the
 * servers.
 */
package cn.com.pelribex.kvstv

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.com.pelribex.kvstv.page.setting.SettingDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import stubs.CyServer
import stubs.LogServer
import stubs.PadServer
import java.io.File

/**
 * Not a test: the README's run command. It plays the Android host (Robolectric) and the user for
 * the app against the stand-in servers, then writes target/run/screen.png and prints what shows.
 * -Drun.mode=pad|kitchen, -Drun.seconds=N, -Drun.useMode=1|2 (kitchen mode's first start).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    @Test
    fun run() {
        val kitchen = System.getProperty("run.mode") == "kitchen"
        val out = File("target/run").apply { mkdirs() }
        val cy = CyServer(9200, data("kitchen.json"))
        val log = LogServer(out)
        val pad = PadServer(data(if (kitchen) "home-kitchen.json" else "home.json"), data("logo.png"), 3).begin()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val controller = launchHome()
        val activity = controller.get()
        // the user allows what the app asks for
        val request = shadowOf(activity).lastRequestedPermission
        // Only the most recent request is answered, so a permission asked for in an earlier call
        // stays ungranted.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        runFor(1000)
        networkUp()
        if (kitchen) {
            // Waits up to waitUntil's default of 15 s for the dialog to become visible.
            waitUntil { activity.supportFragmentManager.findFragmentByTag("SettingDialog")?.isVisible == true }
            val dialog = activity.supportFragmentManager.findFragmentByTag("SettingDialog") as SettingDialog
            (if (System.getProperty("run.useMode") == "2") dialog.mBinding.tvBack else dialog.mBinding.tvFront).performClick()
            dialog.mBinding.ivClose.performClick()
        }
        // run.seconds defaults to 20; for example, -Drun.seconds=5 runs the looper for 5000 ms.
        runFor(System.getProperty("run.seconds", "20").toLong() * 1000)

        val screen = activity.window.decorView
        // The bitmap takes the decor view's size; for example, 1920x1080 under the mdpi
        // qualifiers, where one dp is one pixel.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen (${screen.width}x${screen.height}) written to ${File(out, "screen.png").absolutePath}; texts shown:")
        printTexts(screen)
        controller.pause().stop().destroy()
        pad.end()
        cy.end()
        log.end()
    }

    private fun printTexts(view: View) {
        // A hidden branch is skipped whole, so visible text inside an invisible parent is not
        // printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
