/*
 * Holds one converted referral entry as Gson parses it from JSON: timestamp, contact, image,
 * amount, sid and stage, all kept as received. Each serialized field has @SerializedName for its
 * JSON key and @Expose, so it is kept when Gson is limited to exposed fields. reminded is a
 * client-side flag that callers set and read through its accessors.
 */
package com.dornerio.tbapp.models.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Conversion {

    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed, so a missing paytmAmount key leaves null rather than 0. Unboxing that null into an
     * int throws NullPointerException.
     */
    @SerializedName("paytmAmount")
    @Expose
    private Integer paytmAmount;
    @SerializedName("sid")
    @Expose
    private String sid;
    @SerializedName("stage")
    @Expose
    private String stage;

    private boolean reminded = false;

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPaytmAmount() {
        return paytmAmount;
    }

    public void setPaytmAmount(Integer paytmAmount) {
        this.paytmAmount = paytmAmount;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public boolean isReminded() {
        return reminded;
    }

    public void setReminded(boolean reminded) {
        this.reminded = reminded;
    }
}
