package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the Cy (kitchen) server (the maker's, not to be had), on this machine only: GET
 * /getkitchenkvstvinfo answers with the BaseResponse JSON it was given.
 */
public class CyServer {
    private final HttpServer server;
    private volatile String body;

    public CyServer(int port, File responseJson) throws IOException {
        body = new String(Files.readAllBytes(responseJson.toPath()), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getkitchenkvstvinfo", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /**
     * What the next requests get.
     */
    public void setBody(String body) {
        this.body = body;
    }

    public void end() {
        server.stop(0);
    }
}
