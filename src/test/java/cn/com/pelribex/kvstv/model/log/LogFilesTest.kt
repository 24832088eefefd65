/*
 * Checks that KLogger.log writes a tagged entry into the trace file. It then checks that running
 * DelLogIntentService with external storage mounted leaves only that trace and the two newest of
 * three back-dated ones. The log folder is emptied first so that the final set of names is exact.
 */
package cn.com.pelribex.kvstv.model.log

import android.os.Environment
import cn.com.pelribex.kvstv.Constants
import cn.com.pelribex.kvstv.traceFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class LogFilesTest {
    @Test
    fun entriesGoToTodaysTraceAndOnlyThreeDaysStay() {
        val dir = File(Constants.DIR_LOG)
        dir.mkdirs()
        dir.listFiles()!!.forEach { it.delete() }
        KLogger.log("TEST", "hello")
        assertTrue(traceFile().readText().contains("[TEST]hello"))

        val day = 24 * 60 * 60 * 1000L
        // These are traces dated one, two and three days before now; names[2], the oldest, and
        // APPLOGS.zip should be deleted.
        val names = (1..3).map { SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis() - it * day) + ".trace" }
        (names + "APPLOGS.zip").forEach { File(dir, it).writeText("x") }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Robolectric.buildIntentService(DelLogIntentService::class.java).create().handleIntent()
        assertEquals(setOf(traceFile().name, names[0], names[1]), dir.list()!!.toSet())
    }
}
