/*
 * String constants naming socket message kinds, one heartbeat marker and three actions. They are
 * exact, case-sensitive literals, so both ends must use them unchanged.
 */
package cn.com.pelribex.kvstv.model.socket.request;

public class RequestActions {

    /**
     * 心跳消息
     */
    public static final String MSG_HEART = "HB";

    /**
     * 主页数据
     */
    public static final String ACTION_HOME = "action_home";

    /**
     * 图片
     */
    public static final String ACTION_IMG = "action_img";

    /**
     * 需要删除图片的时候
     */
    public static final String ACTION_IMG_DEL = "action_img_del";
}
