/*
 * Data holder for the kitchen list reply, with an enable flag and an item list, read and written
 * through plain getters and setters.
 */
package cn.com.pelribex.kvstv.model.http.bean;

import java.util.List;

public class KitchenItemResponse {

    private boolean iskitchenEnable;
    /**
     * Stays null until it is set, so readers must handle a missing list.
     */
    private List<KitchenItem> itemKvsItemList;


    public boolean isIskitchenEnable() {
        return iskitchenEnable;
    }

    public void setIskitchenEnable(boolean iskitchenEnable) {
        this.iskitchenEnable = iskitchenEnable;
    }

    public List<KitchenItem> getItemKvsItemList() {
        return itemKvsItemList;
    }

    public void setItemKvsItemList(List<KitchenItem> itemKvsItemList) {
        this.itemKvsItemList = itemKvsItemList;
    }
}
