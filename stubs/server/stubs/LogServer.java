package stubs;

import cn.com.pelribex.dbi.model.LogFeedBack;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Stand-in for the log feedback server (the maker's, not to be had), on this machine only, at
 * URL_FORMAL's port and path: it reads the logFeedBack form field, decodes the Base64, reads the
 * serialized LogFeedBack, saves its errorLog as the zip it is into a folder and answers with the
 * status it was given (200 unless told otherwise).
 */
public class LogServer {
    public static final int PORT = 9002;
    public static final String PATH = "/cy7server/dbi/feedback/uploadlogfeedback";

    private final HttpServer server;
    private volatile int status = 200;
    private volatile LogFeedBack received;
    private volatile File receivedZip;

    public LogServer(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext(PATH, exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : form.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && pair[0].equals("logFeedBack")) {
                    byte[] serialized = Base64.getMimeDecoder().decode(URLDecoder.decode(pair[1], "UTF-8"));
                    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(serialized))) {
                        LogFeedBack feedBack = (LogFeedBack) in.readObject();
                        File zip = new File(folder, "logfeedback-" + System.currentTimeMillis() + ".zip");
                        Files.write(zip.toPath(), feedBack.getErrorLog());
                        receivedZip = zip;
                        received = feedBack;
                    } catch (ClassNotFoundException e) {
                        throw new IOException(e);
                    }
                }
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public LogFeedBack getReceived() {
        return received;
    }

    public File getReceivedZip() {
        return receivedZip;
    }

    public void end() {
        server.stop(0);
    }
}
