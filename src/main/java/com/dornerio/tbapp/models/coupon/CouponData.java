/*
 * Holds the price data for a coupon. This covers the current, old and original costs as boxed
 * integers, a discount type and value, and a list of Emi instalment entries. Most fields are
 * mapped from JSON by Gson.
 */
package com.dornerio.tbapp.models.coupon;

import com.dornerio.tbapp.models.velviRa.Emi;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponData {

    @SerializedName("_id")
    private String id;

    /**
     * Boxed Integer, as are oldCost and originalCost, so a cost missing from the JSON is null, and
     * unboxing it for arithmetic throws NullPointerException.
     */
    @SerializedName("cost")
    private Integer cost;

    @SerializedName("oldCost")
    private Integer oldCost;

    @SerializedName("originalCost")
    private Integer originalCost;

    /**
     * Has no SerializedName, so Gson matches it by the name couponDesc; callers can also set it
     * through setCouponDesc.
     */
    private String couponDesc;

    @SerializedName("discountType")
    public String discountType;

    /**
     * A Long, unlike the Integer costs, and has no getter; it is read directly as a public field.
     */
    @SerializedName("discountValue")
    public Long discountValue;

    @SerializedName("emis")
    @Expose
    public List<Emi> emis;

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getOldCost() {
        return oldCost;
    }

    public void setOldCost(Integer oldCost) {
        this.oldCost = oldCost;
    }

    public Integer getOriginalCost() {
        return originalCost;
    }

    public void setOriginalCost(Integer originalCost) {
        this.originalCost = originalCost;
    }

    @Override
    public String toString() {
        // Only cost and id appear in the text; the discount and EMI fields are left out.
        return "CouponData{" +
                "cost=" + cost +
                ", id='" + id + '\'' +
                '}';
    }
}
