/*
 * Gson model for the normal-deal variant of an offer, with the same fields, JSON keys and activity
 * test as LightningDeal but a separate type, read from the normalDeal key of Offers. Its
 * isOfferActive checks only endTime against the Date the caller supplies, leaving startTime,
 * quantity and numUsed to whoever reads them.
 */
package com.dornerio.tbapp.models.passes;

import com.dornerio.tbapp.libs.DateUtils3;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NormalDeal {

    /**
     * As int primitives, price, discountValue, useLimitPerAccount, quantity and numUsed all
     * default to 0 when their key is absent, which cannot be told apart from an explicit 0.
     */
    @Expose
    @SerializedName("price")
    private int price;
    @Expose
    @SerializedName("discountType")
    private String discountType;
    @Expose
    @SerializedName("discountValue")
    private int discountValue;
    @Expose
    @SerializedName("useLimitPerAccount")
    private int useLimitPerAccount;
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    @Expose
    @SerializedName("quantity")
    private int quantity;
    @Expose
    @SerializedName("numUsed")
    private int numUsed;
    @Expose
    @SerializedName("imageInfo")
    private ImageInfo imageInfo;

    /**
     * Returns true only if endTime is judged valid by DateUtils3, parses, and is strictly after
     * date; equal instants count as ended. Any exception thrown while checking or parsing is
     * caught and reported as false, so a malformed or null endTime reads as inactive.
     */
    public boolean isOfferActive(Date date) {
        try {
            if (DateUtils3.isValidDate(endTime)) {
                Date endTimeDate = DateUtils3.parseDate(endTime);
                if (endTimeDate.after(date)) return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public int getPrice() {
        return price;
    }

    public String getDiscountType() {
        return discountType;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public int getUseLimitPerAccount() {
        return useLimitPerAccount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getNumUsed() {
        return numUsed;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    public void setUseLimitPerAccount(int useLimitPerAccount) {
        this.useLimitPerAccount = useLimitPerAccount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setNumUsed(int numUsed) {
        this.numUsed = numUsed;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

}
