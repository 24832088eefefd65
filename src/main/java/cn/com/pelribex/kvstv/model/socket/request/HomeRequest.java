/*
 * Adds the home page payload to the base message: a title, the list of item beans, a page time,
 * and the isSupportCy flag with the cyIp string. Every field is a plain stored value with no
 * checks.
 */
package cn.com.pelribex.kvstv.model.socket.request;

import cn.com.pelribex.kvstv.model.socket.bean.TvItemBean;

import java.util.List;

public class HomeRequest extends BaseRequest {

    private String title;


    /**
     * Stored and returned as the same list reference, so changes made through either side show in
     * the other; null until set.
     */
    private List<TvItemBean> itemList;


    private long pageTime;

    private boolean isSupportCy;

    private String cyIp;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TvItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<TvItemBean> itemList) {
        this.itemList = itemList;
    }

    public long getPageTime() {
        return pageTime;
    }

    public void setPageTime(long pageTime) {
        this.pageTime = pageTime;
    }

    public boolean isSupportCy() {
        return isSupportCy;
    }

    public void setSupportCy(boolean supportCy) {
        isSupportCy = supportCy;
    }

    public String getCyIp() {
        return cyIp;
    }

    public void setCyIp(String cyIp) {
        this.cyIp = cyIp;
    }
}
