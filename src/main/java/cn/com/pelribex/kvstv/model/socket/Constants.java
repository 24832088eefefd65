/*
 * Holds the two UDP port numbers used for server discovery and a key/value pair that identifies
 * this client in broadcasts.
 */
package cn.com.pelribex.kvstv.model.socket;

public class Constants {
    /**
     * 用来接收服务器地址
     */
    public static final int PORT_RECEIVE = 9112;

    /**
     * 用来发现服务器
     */
    public static final int PORT_SEND = 9111;

    /**
     * UDP广播key
     */
    public static final String SOCKET_CLIENT_KEY = "identity";

    /**
     * UDP广播value
     */
    public static final String CLIENT_IDENTITY = "KVS_TV";
}
