package cn.com.pelribex.kvstv.model.socket;

import cn.com.pelribex.kvstv.utils.DebugLog;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * Sends one discovery broadcast; the answer is expected through UdpReceiver on PORT_RECEIVE.
 */
public class UdpSender {
    public void startSend() {
        // Runs on its own thread because Android forbids network I/O on the main thread.
        new Thread() {
            @Override
            public void run() {
                DebugLog.e("[socket]startSend");
                try (DatagramSocket dp = new DatagramSocket()) {
                    UdpSendBean body = new UdpSendBean();
                    body.setAction("address");
                    byte[] buf = new Gson().toJson(body).getBytes();
                    DatagramPacket dpSend = new DatagramPacket(buf, buf.length);
                    // The limited broadcast address reaches every host on the local segment but is
                    // not forwarded by routers. The kvstv.broadcast system property can name
                    // another address (runs and tests point it at this machine).
                    dpSend.setAddress(InetAddress.getByName(System.getProperty("kvstv.broadcast", "255.255.255.255")));
                    dpSend.setPort(Constants.PORT_SEND);
                    DebugLog.e("[socket]send");
                    dp.send(dpSend);
                } catch (SocketException e) {
                    DebugLog.e("[socket]catch SocketException " + e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    DebugLog.e("[socket]catch IOException " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
