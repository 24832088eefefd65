/*
 * A read-only bean for one dish. It has only getters, so its values can be set only by reflection,
 * as a JSON converter does. Quantities are doubles, so a fractional count such as 0.5 passes
 * through unchanged.
 */
package cn.com.pelribex.kvstv.model.http.bean;

/**
 * One dish of the kitchen display list; sizeId is -1 for a dish without sizes.
 */
public class KitchenItem {
    private long itemId;
    /**
     * An int, so a value absent from the JSON stays 0 rather than the -1 that marks a dish without
     * sizes.
     */
    private int sizeId;
    private String itemDisplayName;
    private String sizeName;
    private double stdPrice;
    private double memberPrice;
    private String unitName;
    /**
     * 待出品数量
     */
    private double unServeQty;
    /**
     * 剩余数量
     */
    private double restQuantity;
    /**
     * 制作中数量
     */
    private double cookingQty;

    public long getItemId() {
        return itemId;
    }

    public int getSizeId() {
        return sizeId;
    }

    public String getItemDisplayName() {
        return itemDisplayName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public double getStdPrice() {
        return stdPrice;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public String getUnitName() {
        return unitName;
    }

    public double getUnServeQty() {
        return unServeQty;
    }

    public double getRestQuantity() {
        return restQuantity;
    }

    public double getCookingQty() {
        return cookingQty;
    }
}
