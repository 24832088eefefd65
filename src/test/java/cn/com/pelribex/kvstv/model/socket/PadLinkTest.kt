/*
 * Runs the home screen against a local PadServer and checks the status icon colour, the paged home
 * data, the title preference, the saved logo and reconnection. withPad grants permissions,
 * launches HomeActivity, starts the server and brings the network up before the test body runs,
 * then tears both down. One test answers a WebSocket handshake by hand to show that a late close
 * from an old server leaves the newer link up.
 */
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
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PadLinkTest {
    /**
     * These filters are matched with ==, which uses equals, so the icon's filter counts as green
     * when its colour and mode are the same, not when it is the same object.
     */
    private val green = PorterDuffColorFilter(0xFF00FF00.toInt(), PorterDuff.Mode.SRC_IN)
    private val grey = PorterDuffColorFilter(0xFF888888.toInt(), PorterDuff.Mode.SRC_IN)

    /**
     * The finally block takes the activity through pause, stop and destroy and ends the server
     * even when job throws, so neither outlives the test.
     */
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
    fun oldServerClosingLateLeavesNewLinkOpen() {
        // an old pad server that takes the handshake and answers the app's close only when told to
        val old = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val accepted = CompletableFuture<Socket>()
        thread {
            val socket = old.accept()
            // Reads the request header lines up to the blank line that ends them and takes the
            // Sec-WebSocket-Key value.
            val key = socket.getInputStream().bufferedReader().lineSequence().takeWhile { it.isNotEmpty() }
                .first { it.startsWith("Sec-WebSocket-Key:") }.substringAfter(":").trim()
            // The accept value is the Base64 of the SHA-1 of the key joined with the protocol's
            // fixed GUID, which the client checks in the 101 response.
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
            socket.getOutputStream().write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            accepted.complete(socket)
        }
        val manager = WebSocketManager.getInstance()
        val pad = PadServer(data("home.json"), null, 2).begin()
        try {
            manager.connect("ws://127.0.0.1:${old.localPort}")
            val oldSide = accepted.get(10, TimeUnit.SECONDS)
            // The old server has not answered the app's close, so its close arrives only after the
            // manager is linked to the pad server.
            manager.connect("ws://127.0.0.1:${pad.port}")
            waitUntil { pad.connections.size == 1 }
            // This is a close frame (0x88: final frame, opcode 8) with the two-byte status 1000;
            // after it the pad server must still hold one connection.
            oldSide.getOutputStream().write(byteArrayOf(0x88.toByte(), 2, 0x03, 0xE8.toByte()))
            runFor(1000)
            assertEquals(1, pad.connections.size)
        } finally {
            manager.destroy()
            pad.end()
            old.close()
        }
    }

    @Test
    fun savesShowsAndDeletesLogo() = withPad(data("logo.png"), 2) { pad, activity ->
        val logo = File(Constants.DIR_LOGO, "logo.png")
        val ivLogo = activity.mBinding.ivLogo
        // createdFromResId tells a drawable loaded from ic_def_logo apart from one decoded from
        // the saved file.
        waitUntil { logo.exists() && ivLogo.drawable != null && shadowOf(ivLogo.drawable).createdFromResId != R.drawable.ic_def_logo }
        assertEquals(data("logo.png").length(), logo.length())
        pad.deleteLogo()
        waitUntil { !logo.exists() && ivLogo.drawable != null && shadowOf(ivLogo.drawable).createdFromResId == R.drawable.ic_def_logo }
    }
}
