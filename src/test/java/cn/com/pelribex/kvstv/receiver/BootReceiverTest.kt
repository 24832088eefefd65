/*
 * Checks that the manifest declares exactly one receiver for BOOT_COMPLETED. That receiver, made
 * by class name and given the broadcast, must start HomeActivity.
 */
package cn.com.pelribex.kvstv.receiver

import android.content.BroadcastReceiver
import android.content.Intent
import cn.com.pelribex.kvstv.app
import cn.com.pelribex.kvstv.page.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    @Test
    fun bootCompletedOpensHome() {
        // as the system does: the receivers the manifest declares for the action get it
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        val receivers = app.packageManager.queryBroadcastReceivers(boot, 0)
        assertEquals(1, receivers.size)
        (Class.forName(receivers[0].activityInfo.name).newInstance() as BroadcastReceiver).onReceive(app, boot)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
