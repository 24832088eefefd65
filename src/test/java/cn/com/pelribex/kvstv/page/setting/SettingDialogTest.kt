/*
 * Checks SettingDialog as opened from HomeActivity. Choosing front or back must save the use mode
 * and report a change when the dialog closes. A first run with use mode 0 must open the dialog
 * before the lists are built. The log upload must zip the preferences and traces to a local
 * LogServer and then clear them, or show why it was refused. dialogOf waits for the shown
 * fragment, closeOf taps the close listener, and upload drives one upload through to its toast.
 */
package cn.com.pelribex.kvstv.page.setting

import android.view.View
import cn.com.pelribex.kvstv.Constants
import cn.com.pelribex.kvstv.grantPermissions
import cn.com.pelribex.kvstv.launchHome
import cn.com.pelribex.kvstv.model.log.KLogger
import cn.com.pelribex.kvstv.page.main.HomeActivity
import cn.com.pelribex.kvstv.runFor
import cn.com.pelribex.kvstv.utils.SettingPreference
import cn.com.pelribex.kvstv.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.LogServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class SettingDialogTest {
    /**
     * The get: target puts the annotation on the property's getter, where JUnit looks for a public
     * rule; the folder is made fresh for each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private fun dialogOf(activity: HomeActivity): SettingDialog {
        waitUntil { activity.supportFragmentManager.findFragmentByTag("SettingDialog")?.isVisible == true }
        return activity.supportFragmentManager.findFragmentByTag("SettingDialog") as SettingDialog
    }

    /** Wraps the activity's close listener to see what it is told. */
    private fun closeOf(dialog: SettingDialog): () -> Boolean? {
        // This stays null until onClose runs, so a test can tell a missing call apart from false.
        var changed: Boolean? = null
        val listener = dialog.onCloseListener!!
        dialog.onCloseListener = object : SettingDialog.OnCloseListener {
            override fun onClose(isModeChanged: Boolean) {
                changed = isModeChanged
                // Forwarding keeps the activity's own reaction, such as building the lists after
                // the first choice.
                listener.onClose(isModeChanged)
            }
        }
        return { changed }
    }

    /** Opens the dialog from the settings button of a page in kitchen mode. */
    private fun openSettings(): HomeActivity {
        // With cy support on and use mode 1 the settings button must be visible; the cy address
        // points at the local host.
        grantPermissions()
        SettingPreference.setSupportCy(true)
        SettingPreference.setUseMode(1)
        SettingPreference.setCyIp("127.0.0.1:9209")
        val activity = launchHome().get()
        assertEquals(View.VISIBLE, activity.mBinding.llSetting.visibility)
        activity.mBinding.llSetting.performClick()
        return activity
    }

    @Test
    fun settingsButtonOpensDialogThatSavesUseMode() {
        val dialog = dialogOf(openSettings())
        val binding = dialog.mBinding
        // Use mode 1 shows as front being selected; clicking back stores 2.
        assertTrue(binding.tvFront.isSelected)
        binding.tvBack.performClick()
        assertEquals(2, SettingPreference.getUseMode())
        assertTrue(binding.tvBack.isSelected)
        assertFalse(binding.tvFront.isSelected)
        // two loading signals, one dismissal: no loading dialog stays
        dialog.showProgress("loading...")
        dialog.showProgress("loading...")
        waitUntil { dialog.childFragmentManager.findFragmentByTag("ProgressDialogFragment") != null }
        dialog.dismissProgress()
        waitUntil { dialog.childFragmentManager.findFragmentByTag("ProgressDialogFragment") == null }
        val changed = closeOf(dialog)
        // The mode went from 1 to 2, so closing must report a change.
        binding.ivClose.performClick()
        waitUntil { !dialog.isAdded }
        assertEquals(true, changed())
    }

    @Test
    fun firstRunInKitchenModeAsksForUseModeBeforeStarting() {
        grantPermissions()
        SettingPreference.setSupportCy(true)
        SettingPreference.setUseMode(0)
        val activity = launchHome().get()
        val dialog = dialogOf(activity)
        // The lists are not set up while the first-run dialog waits for a choice.
        assertNull(activity.mBinding.rvItems1.layoutManager)
        val changed = closeOf(dialog)
        dialog.mBinding.tvFront.performClick()
        dialog.mBinding.ivClose.performClick()
        assertEquals(true, changed())
        assertEquals(1, SettingPreference.getUseMode())
        assertNotNull(activity.mBinding.rvItems1.layoutManager)
    }

    private fun upload(dialog: SettingDialog, feedback: String): String {
        ShadowToast.reset()
        runFor(1100) // the upload button takes one click a second
        dialog.mBinding.etLog.setText(feedback)
        dialog.mBinding.btnLog.performClick()
        // Waits up to 15 seconds for any toast, which is the upload's visible outcome.
        waitUntil(15) { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    @Test
    fun uploadsZippedLogsAndClearsThem() {
        val server = LogServer(folder.root)
        try {
            val dialog = dialogOf(openSettings())
            // Emptying the log folder leaves only the trace that this entry creates to be packed.
            File(Constants.DIR_LOG).listFiles()!!.forEach { it.delete() }
            KLogger.log("TEST", "before upload")
            assertEquals("上传成功", upload(dialog, "屏幕卡顿"))
            // The feedback reaches the server with a 反馈: (feedback) prefix added.
            assertEquals("反馈:屏幕卡顿", server.received.content)
            val names = ZipFile(server.receivedZip).use { zip -> zip.entries().toList().map { it.name } }
            assertTrue(names.toString(), names.contains("kvs_pref_tv.xml"))
            assertTrue(names.toString(), names.contains(SimpleDateFormat("yyyyMMdd").format(Date()) + ".trace"))
            // A successful upload removes every file from the log folder.
            assertEquals(0, File(Constants.DIR_LOG).listFiles()!!.size)
        } finally {
            server.end()
        }
    }

    @Test
    fun refusedUploadsShowWhy() {
        val server = LogServer(folder.root)
        try {
            val dialog = dialogOf(openSettings())
            File(Constants.DIR_LOG).listFiles()!!.forEach { it.delete() }
            // An empty log folder is refused with 没有日志文件 (no log files).
            assertEquals("没有日志文件", upload(dialog, "a"))
            KLogger.log("TEST", "entry")
            server.setStatus(500)
            // A 500 reply is shown as network error code 500.
            assertEquals("网络错误码：500", upload(dialog, "b"))
            // a failed upload can be tried again
            server.setStatus(200)
            assertEquals("上传成功", upload(dialog, "c"))
            // the failed upload's archive is not packed again
            ZipFile(server.receivedZip).use { zip -> assertFalse(zip.entries().toList().any { it.name == "APPLOGS.zip" }) }
            // A feedback record for today with time 3 means three uploads today, so the fourth is
            // refused with the three-a-day limit message.
            SettingPreference.setFeedBack("{\"day\":\"" + SimpleDateFormat("yyyyMMdd").format(Date()) + "\",\"time\":3}")
            KLogger.log("TEST", "entry")
            assertEquals("每天最多上传3次传输日志", upload(dialog, "d"))
        } finally {
            server.end()
        }
    }
}
