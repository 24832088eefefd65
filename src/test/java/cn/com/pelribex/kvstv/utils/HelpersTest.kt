/*
 * Pins the results of small helpers: number and price formatting, phone masking, version
 * comparison, the app version, a Base64 round trip, the double-click guard, the assets fallback
 * and the demo list size.
 */
package cn.com.pelribex.kvstv.utils

import cn.com.pelribex.kvstv.demo.DemoProvider
import com.pelribex.logfeedback.utils.Base64Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @Test
    fun helpersKeepTheirResults() {
        assertEquals("12.5", FormatUtil.formatNumber("12.500"))
        assertEquals("12", FormatUtil.formatNumber(12.0))
        assertEquals("¥ 8.5", FormatUtil.formatPrice("8.50", true))
        assertEquals("138****5678", FormatUtil.phoneFormat("13812345678"))
        // Segments compare as numbers: 1 equals 1, then 10 minus 2 gives 8.
        assertEquals(8, VersionUtil.compareVersion("1.10", "1.2"))
        assertEquals("1.0", VersionUtil.getAppVersion())
        assertEquals("厨房", Base64Utils.decode2String(Base64Utils.encode2String("厨房")))
        // The first call inside the 60 second window is false and the next one is true.
        assertFalse(ClickUtil.isFastDoubleClick(60_000))
        Thread.sleep(5)
        assertTrue(ClickUtil.isFastDoubleClick(60_000))
        assertEquals("{\"result\":0,\"errorCode\":200,\"msg\":\"home没有演示数据\"}", AssetsUtil.getAssetsJson("home"))
        assertEquals(17, DemoProvider.getItemList().size)
    }
}
