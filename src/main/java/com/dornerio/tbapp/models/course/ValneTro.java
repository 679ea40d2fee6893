package com.dornerio.tbapp.models.course;

import com.dornerio.tbapp.models.passes.TestPassOffersMetadata;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A course pass as the course lists show and sell it: the pass id it is bought under, its full
 * price before and after the discount, and the offer that runs on it. couponCode, isCouponApplied,
 * module and clickText are set on the device (the applied coupon, and where and how it was tapped).
 */
public class ValneTro implements Serializable {
    @SerializedName("passId")
    public String passId;
    @SerializedName("title")
    public String title;
    @SerializedName("oldFullPrice")
    public int oldFullPrice;
    @SerializedName("newFullPrice")
    public int newFullPrice;
    @SerializedName("offersMetadata")
    public TestPassOffersMetadata valneTroOffersMetadata = new TestPassOffersMetadata();

    public String couponCode = "";
    public boolean isCouponApplied;
    public String module;
    public String clickText;

    public int getNewFullPrice() {
        return newFullPrice;
    }
}
