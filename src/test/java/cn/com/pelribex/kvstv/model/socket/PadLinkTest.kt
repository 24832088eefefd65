package cn.com.pelribex.kvstv.model.socket

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import cn.com.pelribex.kvstv.Constants
import cn.com.pelribex.kvstv.R
import cn.com.pelribex.kvstv.data
import cn.com.pelribex.kvstv.grantPermissions
import cn.com.pelribex.kvstv.launchHome
import cn.com.pelribex.kvstv.networkUp
import cn.com.pelribex.kvstv.runFor
import cn.com.pelribex.kvstv.traceFile
import cn.com.pelribex.kvstv.utils.SettingPreference
import cn.com.pelribex.kvstv.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.PadServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PadLinkTest {
    private val green = PorterDuffColorFilter(0xFF00FF00.toInt(), PorterDuff.Mode.SRC_IN)
    private val grey = PorterDuffColorFilter(0xFF888888.toInt(), PorterDuff.Mode.SRC_IN)

    private fun withPad(logo: File?, heartbeat: Long, job: (PadServer, cn.com.pelribex.kvstv.page.main.HomeActivity) -> Unit) {
        grantPermissions()
        val controller = launchHome()
        val pad = PadServer(data("home.json"), logo, heartbeat).begin()
        try {
            networkUp()
            job(pad, controller.get())
        } finally {
            controller.pause().stop().destroy()
            pad.end()
        }
    }

    @Test
    fun findsServerAndPagesHomeData() = withPad(null, 2) { pad, activity ->
        val binding = activity.mBinding
        waitUntil { binding.ivPadStatus.colorFilter == green }
        waitUntil { binding.tvPage.text.toString() == "第1页  共2页" }
        assertEquals("今日菜品", binding.tvTitle.text.toString())
        assertEquals("今日菜品", SettingPreference.getTvTitle())
        assertEquals(12, binding.rvItems2.adapter!!.itemCount)
        // pageTime 5: the second page follows
        waitUntil(8) { binding.tvPage.text.toString() == "第2页  共2页" }
        assertEquals(2, binding.rvItems1.adapter!!.itemCount)
        // an older message is dropped
        pad.broadcast("""{"action":"action_home","dateStamp":"1","title":"旧数据","pageTime":3,"itemList":[]}""")
        runFor(1000)
        assertEquals("今日菜品", binding.tvTitle.text.toString())
        assertTrue(traceFile().readText().contains("[Socket]onMessage: {\"action\":\"action_home\""))
        pad.end()
        waitUntil { binding.ivPadStatus.colorFilter == grey }
    }

    @Test
    fun reconnectsAfterSevenSilentSeconds() = withPad(null, 0) { pad, _ ->
        waitUntil { pad.connectionCount == 1 }
        waitUntil(20) { pad.connectionCount == 2 }
    }

    @Test
    fun savesShowsAndDeletesLogo() = withPad(data("logo.png"), 2) { pad, activity ->
        val logo = File(Constants.DIR_LOGO, "logo.png")
        val ivLogo = activity.mBinding.ivLogo
        waitUntil { logo.exists() && ivLogo.drawable != null && shadowOf(ivLogo.drawable).createdFromResId != R.drawable.ic_def_logo }
        assertEquals(data("logo.png").length(), logo.length())
        pad.deleteLogo()
        waitUntil { !logo.exists() && ivLogo.drawable != null && shadowOf(ivLogo.drawable).createdFromResId == R.drawable.ic_def_logo }
    }
}
