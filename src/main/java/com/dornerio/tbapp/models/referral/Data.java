/*
 * Holds the referral payload that Gson parses from JSON: cashback amount, purchase flag, nested
 * referrals, the referrer and several image URLs. The referrals field nests Referrals, which in
 * turn carries the Conversion entries. The referrer type is taken from the events response model.
 */
package com.dornerio.tbapp.models.referral;

import com.google.gson.annotations.Expose;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse.DataHolder.Referrer;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("cashbackAmount")
    @Expose
    private Integer cashbackAmount;
    /**
     * Boxed Boolean, so a missing hasPurchased key leaves null, and unboxing that null into a
     * boolean throws NullPointerException.
     */
    @SerializedName("hasPurchased")
    @Expose
    private Boolean hasPurchased;
    /**
     * Public and without an accessor, like smallImageUrl, so callers read these two URLs directly
     * from the field.
     */
    @SerializedName("largeImageUrl")
    @Expose
    public String largeImageUrl;
    @SerializedName("referrals")
    @Expose
    private Referrals referrals;
    @SerializedName("referrer")
    @Expose
    private Referrer referrer;
    @SerializedName("smallImageUrl")
    @Expose
    public String smallImageUrl;


    /**
     * Public and also reachable through getSmallRefereeUrl and setSmallRefereeUrl. Both routes
     * read and write the same field, and smallReferrerUrl works the same way.
     */
    @SerializedName("smallRefereeUrl")
    @Expose
    public String smallRefereeUrl;

    @SerializedName("smallReferrerUrl")
    @Expose
    public String smallReferrerUrl;

    public Integer getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(Integer cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public Boolean getHasPurchased() {
        return hasPurchased;
    }

    public void setHasPurchased(Boolean hasPurchased) {
        this.hasPurchased = hasPurchased;
    }

    public Referrals getReferrals() {
        return referrals;
    }

    public void setReferrals(Referrals referrals) {
        this.referrals = referrals;
    }

    public Referrer getReferrer() {
        return referrer;
    }

    public void setReferrer(Referrer referrer) {
        this.referrer = referrer;
    }

    public String getSmallRefereeUrl() {
        return smallRefereeUrl;
    }

    public void setSmallRefereeUrl(String smallRefereeUrl) {
        this.smallRefereeUrl = smallRefereeUrl;
    }

    public String getSmallReferrerUrl() {
        return smallReferrerUrl;
    }

    public void setSmallReferrerUrl(String smallReferrerUrl) {
        this.smallReferrerUrl = smallReferrerUrl;
    }
}
