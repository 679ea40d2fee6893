/*
 * Groups the conversions for one referral record with its id and paytm amount, as Gson parses them
 * from JSON.
 */
package com.dornerio.tbapp.models.referral;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Referrals {

    /**
     * Stays null, not an empty list, when the JSON has no conversions key, so callers must check
     * for null before iterating.
     */
    @SerializedName("conversions")
    @Expose
    private List<Conversion> conversions = null;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("paytmAmount")
    @Expose
    private Integer paytmAmount;

    public List<Conversion> getConversions() {
        return conversions;
    }

    public void setConversions(List<Conversion> conversions) {
        this.conversions = conversions;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getPaytmAmount() {
        return paytmAmount;
    }

    public void setPaytmAmount(Integer paytmAmount) {
        this.paytmAmount = paytmAmount;
    }

}
