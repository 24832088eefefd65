package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the pad server (the maker's, not to be had), on this machine only. It answers a
 * discovery datagram on UDP 9111 with {"identity":"KVS_SERVER","port":P}, sent to the sender's
 * port 9112, and serves a WebSocket on P: each client that connects gets the action_home message
 * of the given JSON file and, with a logo file, action_img with the file's name and then the
 * file's bytes as a binary frame. "HB" goes out every few seconds; every message it sends gets
 * a rising dateStamp.
 */
public class PadServer extends WebSocketServer {
    public static final int PORT_DISCOVERY = 9111;
    public static final int PORT_REPLY = 9112;

    private final String homeJson;
    private final File logo;
    private final long heartbeatSeconds;
    private final CountDownLatch started = new CountDownLatch(1);
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final AtomicInteger connections = new AtomicInteger();
    private DatagramSocket udp;
    private long dateStamp = System.currentTimeMillis();

    /**
     * @param heartbeatSeconds how often "HB" is sent; 0 sends none
     */
    public PadServer(File homeJson, File logo, long heartbeatSeconds) throws IOException {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.homeJson = new String(Files.readAllBytes(homeJson.toPath()), StandardCharsets.UTF_8);
        this.logo = logo;
        this.heartbeatSeconds = heartbeatSeconds;
        setReuseAddr(true);
    }

    /**
     * Starts the WebSocket and the discovery listener and returns once both are up.
     */
    public PadServer begin() throws Exception {
        start();
        started.await(10, TimeUnit.SECONDS);
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress("127.0.0.1", PORT_DISCOVERY));
        Thread discovery = new Thread(this::answerDiscovery, "pad-discovery");
        discovery.setDaemon(true);
        discovery.start();
        if (heartbeatSeconds > 0) {
            timer.scheduleAtFixedRate(() -> broadcast("HB"), heartbeatSeconds, heartbeatSeconds, TimeUnit.SECONDS);
        }
        return this;
    }

    private void answerDiscovery() {
        byte[] buffer = new byte[1024];
        while (!udp.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                udp.receive(request);
                byte[] reply = ("{\"identity\":\"KVS_SERVER\",\"port\":" + getPort() + "}").getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(reply, reply.length, request.getAddress(), PORT_REPLY));
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * The clients that have connected so far.
     */
    public int getConnectionCount() {
        return connections.get();
    }

    /**
     * Sends a message to every client, stamped with the next dateStamp.
     */
    public void send(String json) {
        broadcast(stamp(json));
    }

    public void deleteLogo() {
        send("{\"action\":\"action_img_del\"}");
    }

    private synchronized String stamp(String json) {
        JsonObject message = JsonParser.parseString(json).getAsJsonObject();
        message.addProperty("dateStamp", String.valueOf(++dateStamp));
        return message.toString();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        connections.incrementAndGet();
        conn.send(stamp(homeJson));
        if (logo != null) {
            conn.send(stamp("{\"action\":\"action_img\",\"fileName\":\"" + logo.getName() + "\"}"));
            // the bytes follow once the app has taken the name
            timer.schedule(() -> {
                try {
                    if (conn.isOpen()) {
                        conn.send(Files.readAllBytes(logo.toPath()));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    public void end() throws InterruptedException {
        timer.shutdownNow();
        if (udp != null) {
            udp.close();
        }
        stop(1000);
    }
}
