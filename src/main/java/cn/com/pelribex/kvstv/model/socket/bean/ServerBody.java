package cn.com.pelribex.kvstv.model.socket.bean;

/**
 * The pad server's discovery reply: {"identity":"KVS_SERVER","port":P}, P being its WebSocket
 * port.
 */
public class ServerBody {
    private String identity;
    private int port;

    public String getIdentity() {
        return identity;
    }

    public int getPort() {
        return port;
    }
}
