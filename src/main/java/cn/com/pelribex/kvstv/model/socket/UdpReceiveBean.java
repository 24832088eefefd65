package cn.com.pelribex.kvstv.model.socket;

/**
 * One datagram received by UdpReceiver; available only for a pad server's reply.
 */
public class UdpReceiveBean {
    private boolean available;
    private String ip;
    private String port;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
