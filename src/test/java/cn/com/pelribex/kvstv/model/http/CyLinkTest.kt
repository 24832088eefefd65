/*
 * Robolectric tests of the link to the Cy server, using local servers from the stubs package. Each
 * test sets preferences, starts the servers, launches the home activity and polls the UI with
 * waitUntil until the status icon tint, the header text or the visible rows match. Tests change a
 * server's body mid-run to check new data, a disabled kitchen flag, a failed result and a stopped
 * server. Each test shuts everything down in finally, so a failed wait does not leave a port held.
 */
package cn.com.pelribex.kvstv.model.http

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import cn.com.pelribex.kvstv.data
import cn.com.pelribex.kvstv.grantPermissions
import cn.com.pelribex.kvstv.launchHome
import cn.com.pelribex.kvstv.model.socket.bean.TvItemBean
import cn.com.pelribex.kvstv.model.socket.request.HomeRequest
import cn.com.pelribex.kvstv.networkUp
import cn.com.pelribex.kvstv.page.setting.SettingDialog
import cn.com.pelribex.kvstv.rows
import cn.com.pelribex.kvstv.runFor
import cn.com.pelribex.kvstv.shownList
import cn.com.pelribex.kvstv.traceFile
import cn.com.pelribex.kvstv.utils.SettingPreference
import cn.com.pelribex.kvstv.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.CyServer
import stubs.PadServer

@RunWith(RobolectricTestRunner::class)
class CyLinkTest {
    /**
     * Checked against the icon's colorFilter with equals, which for PorterDuffColorFilter compares
     * color and mode, so a newly made filter matches one with the same values.
     */
    private val green = PorterDuffColorFilter(0xFF00FF00.toInt(), PorterDuff.Mode.SRC_IN)
    private val grey = PorterDuffColorFilter(0xFF888888.toInt(), PorterDuff.Mode.SRC_IN)
    /**
     * The server's original body, kept so tests can send edited copies and then restore it.
     */
    private val kitchen = data("kitchen.json").readText()

    @Test
    fun padSendsKitchenModeAndItemsComeFromCy() {
        grantPermissions()
        SettingPreference.setUseMode(1)
        val cy = CyServer(9200, data("kitchen.json"))
        val pad = PadServer(data("home-kitchen.json"), null, 2).begin()
        val controller = launchHome()
        val activity = controller.get()
        val binding = activity.mBinding
        try {
            networkUp()
            waitUntil { binding.ivCyStatus.colorFilter == green }
            assertEquals(View.VISIBLE, binding.ivCyStatus.visibility)
            assertEquals("价格", binding.tvLeftPrice.text.toString())
            waitUntil { rows(shownList(activity)).size == 5 }
            assertEquals(
                listOf("宫保鸡丁|32元/份|会员价28元/份|2|10", "酸菜鱼(大份)|68.5元/份|-|1|5", "酸菜鱼(小份)|42元/份|会员价39.9元/份|0|8",
                    "米饭|2元/碗|-|0|99", "麻婆豆腐|12.5元/份|会员价10元/份|1|15"),
                rows(shownList(activity))
            )
            // the next poll brings the change
            cy.setBody(kitchen.replace("宫保鸡丁", "辣子鸡"))
            // The 10 s limit has to cover the app's poll interval before the edited body shows.
            waitUntil(10) { rows(shownList(activity)).firstOrNull()?.startsWith("辣子鸡|") == true }
            assertTrue(traceFile().readText().contains("[url]http://127.0.0.1:9200/getkitchenkvstvinfo"))
        } finally {
            controller.pause().stop().destroy()
            pad.end()
            cy.end()
        }
    }

    @Test
    fun backOfHouseShowsQuantitiesAndFailuresTurnCyGrey() {
        grantPermissions()
        SettingPreference.setSupportCy(true)
        SettingPreference.setUseMode(2)
        SettingPreference.setCyIp("127.0.0.1:9200")
        val cy = CyServer(9200, data("kitchen.json"))
        val controller = launchHome()
        val activity = controller.get()
        val binding = activity.mBinding
        try {
            waitUntil { rows(shownList(activity)).size == 5 }
            assertEquals("待出品", binding.tvLeftPrice.text.toString())
            assertEquals("宫保鸡丁|3|-|2|10", rows(shownList(activity)).first())
            assertEquals(green, binding.ivCyStatus.colorFilter)
            // The replace must match the JSON's exact spacing, or the body is sent unchanged.
            cy.setBody(kitchen.replace("\"iskitchenEnable\": true", "\"iskitchenEnable\": false"))
            waitUntil(10) { binding.tvLeftPrice.visibility == View.GONE }
            waitUntil { rows(shownList(activity)).firstOrNull() == "宫保鸡丁|-|-|2|10" }
            // A result other than 1 counts as a failure, which turns the icon grey; restoring the
            // body turns it green again.
            cy.setBody("""{"result":0,"msg":"stopped"}""")
            waitUntil(10) { binding.ivCyStatus.colorFilter == grey }
            cy.setBody(kitchen)
            waitUntil(10) { binding.ivCyStatus.colorFilter == green }
            // Ending the server mid-test checks that an unreachable server also turns the icon
            // grey; finally calls end again.
            cy.end()
            waitUntil(10) { binding.ivCyStatus.colorFilter == grey }
        } finally {
            controller.pause().stop().destroy()
            cy.end()
        }
    }

    @Test
    fun unsetUseModeAsksFirstAndNewCyIpSwitchesServer() {
        grantPermissions()
        val cy = CyServer(9200, data("kitchen.json"))
        val other = CyServer(9201, data("kitchen.json"))
        other.setBody(kitchen.replace("宫保鸡丁", "另一家"))
        val controller = launchHome()
        val activity = controller.get()
        // One request object is reused. It is later changed in place with apply to point at port
        // 9201, so the last dispatch, which looks unchanged, also goes to 9201.
        val kitchenMode = HomeRequest().apply { isSupportCy = true; cyIp = "127.0.0.1:9200" }
        try {
            waitUntil { activity.mModel.showLogo.value != null }
            activity.mModel.dispatchSocketHomeData(kitchenMode)
            waitUntil { activity.supportFragmentManager.findFragmentByTag("SettingDialog")?.isVisible == true }
            val dialog = activity.supportFragmentManager.findFragmentByTag("SettingDialog") as SettingDialog
            // The Cy address is stored as soon as the request arrives, before the user picks a
            // mode.
            assertEquals("127.0.0.1:9200", SettingPreference.getCyIp())
            dialog.mBinding.tvFront.performClick()
            dialog.mBinding.ivClose.performClick()
            waitUntil(10) { rows(shownList(activity)).firstOrNull()?.startsWith("宫保鸡丁|32元/份") == true }
            activity.mModel.dispatchSocketHomeData(kitchenMode.apply { cyIp = "127.0.0.1:9201" })
            waitUntil(10) { rows(shownList(activity)).firstOrNull()?.startsWith("另一家|") == true }
            // kitchen mode off: the pad's items stay, polling has stopped; back on, it starts again
            activity.mModel.dispatchSocketHomeData(HomeRequest().apply { pageTime = 5; itemList = listOf(TvItemBean().apply { name = "皮蛋豆腐" }) })
            waitUntil { rows(shownList(activity)).firstOrNull()?.startsWith("皮蛋豆腐|") == true }
            // Seven seconds outlasts the 5 s page time; one row still shown afterwards means no
            // poll brought back Cy's five rows.
            runFor(7000)
            assertEquals(1, rows(shownList(activity)).size)
            activity.mModel.dispatchSocketHomeData(kitchenMode)
            waitUntil(10) { rows(shownList(activity)).firstOrNull()?.startsWith("另一家|") == true }
        } finally {
            controller.pause().stop().destroy()
            cy.end()
            other.end()
        }
    }
}
