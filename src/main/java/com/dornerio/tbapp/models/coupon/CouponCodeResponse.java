/*
 * Holds the server reply to a coupon code request: success flag, message, server time and the
 * CouponCodeDetails payload. It also carries a coupon code string that has no key of its own.
 */
package com.dornerio.tbapp.models.coupon;

import com.google.gson.annotations.SerializedName;

public class CouponCodeResponse {

    @SerializedName("curTime")
    private String curTime;
    /**
     * A boxed Boolean, so a missing success key leaves it null, and unboxing it in a condition
     * then throws NullPointerException.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    /**
     * Read from the JSON key data, not from the field name.
     */
    @SerializedName("data")
    private CouponCodeDetails couponCodeDetails;
    /**
     * Has no SerializedName, so Gson matches it by the field name couponCode. It starts as an
     * empty string when the object is built through its constructor.
     */
    public String couponCode = "";

    public String getCouponCode() {
        return couponCode;
    }

    public CouponCodeDetails getCouponCodeDetails() {
        return couponCodeDetails;
    }

    public String getCurTime() {
        return curTime;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponCodeDetails(CouponCodeDetails couponCodeDetails) {
        this.couponCodeDetails = couponCodeDetails;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
