/*
 * Base for socket messages, holding an action name and a timestamp, both kept as plain strings
 * with no parsing or checks.
 */
package cn.com.pelribex.kvstv.model.socket.request;

public class BaseRequest {

    private String action;
    /**
     * 数据的时间戳
     */
    private String dateStamp;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }


    public String getDateStamp() {
        return dateStamp;
    }

    public void setDateStamp(String dateStamp) {
        this.dateStamp = dateStamp;
    }

}
