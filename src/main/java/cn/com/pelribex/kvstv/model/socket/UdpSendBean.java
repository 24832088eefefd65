package cn.com.pelribex.kvstv.model.socket;

/**
 * Body of the discovery broadcast, e.g. {"action":"address"}.
 */
public class UdpSendBean {
    private String action;

    public void setAction(String action) {
        this.action = action;
    }
}
