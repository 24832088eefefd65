/*
 * Holds one item row of the TV display data, with id and size id, text descriptions, a member
 * price, a member flag and three int layout values. Of these, only the three int values have
 * @Bindable getters and setters that call notifyPropertyChanged, so only they refresh bound views
 * when changed; every other setter just stores its value.
 */
package cn.com.pelribex.kvstv.model.socket.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class TvItemBean extends BaseObservable {
    private String id;
    private String sizeId;
    private String name;
    /**
     * 笔数描述
     */
    private String single;
    /**
     * 库存描述
     */
    private String left;

    private String memberPrice;

    private boolean isMember;

    /**
     * 制作描述
     */
    private String making;

    /**
     * Each int setter below notifies its own fixed property id, so the ids must stay distinct and
     * match what the bindings listen on, or the view would refresh the wrong property or none.
     */
    private int makingVisibility;

    private int priceVisibility;

    private int priceGravity;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSizeId() {
        return sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    /**
     * Joins id and sizeId with an underscore, so id "12" and sizeId "3" give "12_3"; a null part
     * turns into the text "null" through string concatenation.
     */
    public String getUniqueKey() {
        return id + "_" + sizeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public String getMaking() {
        return making;
    }

    public void setMaking(String making) {
        this.making = making;
    }

    @Bindable
    public int getPriceVisibility() {
        return priceVisibility;
    }

    public void setPriceVisibility(int priceVisibility) {
        this.priceVisibility = priceVisibility;
        // Unlike the String and boolean setters above, this one fires a change event.
        notifyPropertyChanged(4);
    }
    @Bindable
    public int getPriceGravity() {
        return priceGravity;
    }

    public void setPriceGravity(int priceGravity) {
        this.priceGravity = priceGravity;
        notifyPropertyChanged(2);
    }
    @Bindable
    public int getMakingVisibility() {
        return makingVisibility;
    }

    public void setMakingVisibility(int makingVisibility) {
        this.makingVisibility = makingVisibility;
        notifyPropertyChanged(3);
    }


}
