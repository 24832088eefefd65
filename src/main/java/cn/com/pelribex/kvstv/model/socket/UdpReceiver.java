/*
 * Listens on the receive port for UDP discovery replies and turns each datagram into a
 * UdpReceiveBean on an Observable. A subscription binds a socket with address reuse enabled, then
 * loops and blocks on receive until destroy clears the run flag and closes the socket. Closing
 * makes the blocked receive throw, so the loop ends in the catch blocks without emitting an error
 * or a completion. A bean is emitted for every datagram, but it is filled in and marked available
 * only when the JSON carries the server identity.
 */
package cn.com.pelribex.kvstv.model.socket;

import cn.com.pelribex.kvstv.model.socket.bean.ServerBody;
import cn.com.pelribex.kvstv.utils.DebugLog;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

public class UdpReceiver {
    /**
     * A reply's JSON must carry this identity value for its sender to be accepted as the server.
     */
    public static final String UDP_SERVER_IDENTITY = "KVS_SERVER";

    private DatagramSocket udpSocket;
    /**
     * The loop checks this once per datagram; a loop blocked in receive leaves only when the
     * socket is closed.
     */
    private boolean isRun = true;

    public Observable<UdpReceiveBean> observeServer() {
        return Observable.create(new ObservableOnSubscribe<UdpReceiveBean>() {
            @Override
            public void subscribe(ObservableEmitter<UdpReceiveBean> emitter) throws Exception {
                DebugLog.e("[socket]开始接收");
                try {
                    // The socket is created unbound so that address reuse can be set before bind,
                    // which is when the option takes effect.
                    udpSocket = new DatagramSocket(null);
                    udpSocket.setReuseAddress(true);
                    udpSocket.bind(new InetSocketAddress(Constants.PORT_RECEIVE));
                    // Datagrams longer than 1024 bytes are cut to the buffer size.
                    byte[] getBuf = new byte[1024];
                    DatagramPacket dpReceive = new DatagramPacket(getBuf, getBuf.length);
                    while (isRun) {
                        udpSocket.receive(dpReceive);
                        String body = new String(dpReceive.getData(), 0, dpReceive.getLength());
                        UdpReceiveBean bean = new UdpReceiveBean();
                        DebugLog.e("[socket]body:" + body);
                        try {
                            // Malformed JSON lands in the catch below, and so does an empty body,
                            // because Gson returns null and getIdentity then throws.
                            ServerBody serverBody = new Gson().fromJson(body, ServerBody.class);
                            if (UDP_SERVER_IDENTITY.equals(serverBody.getIdentity())) {
                                bean.setAvailable(true);
                                bean.setPort(String.valueOf(serverBody.getPort()));
                                // The IP comes from the packet's source address; the JSON supplies
                                // only the port.
                                bean.setIp(dpReceive.getAddress().getHostAddress());
                                DebugLog.e("[socket]ip:" + bean.getIp() + ", port:" + bean.getPort());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DebugLog.e("[socket]catch Exception " + e.getMessage());
                            bean.setAvailable(false);
                        }
                        // Every datagram is emitted, matching or not, so subscribers must check
                        // availability.
                        emitter.onNext(bean);
                    }
                } catch (SocketException e) {
                    DebugLog.e("[socket]catch SocketException " + e.getMessage());
                    e.printStackTrace();
                } catch (IOException e) {
                    DebugLog.e("[socket]catch IOException " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Closing the socket is what unblocks a pending receive; clearing the flag alone would not
     * stop it.
     */
    public void destroy() {
        isRun = false;
        if (udpSocket != null) {
            udpSocket.close();
        }
    }
}
