package com.dornerio.tbapp.models.passes;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The offer that runs on a test pass (a lightning or lucky deal): its name, text and end, the
 * prize it gives, and its rules. claimedText is filled in on the device. A pass with no offer
 * keeps the empty one its pass creates, whose description the pass card and sheet read as text.
 */
@Keep
public class TestPassOffersMetadata implements Serializable {
    public final String OFFER_TYPE_LIGHTNINGDEAL = "lightningDeal";
    public final String OFFER_TYPE_LUCKYDEAL = "luckyDeal";

    @SerializedName("isOfferAvailable")
    private boolean isOfferAvailable;
    @SerializedName("offerName")
    private String offerName;
    @SerializedName("offerType")
    private String offerType;
    @SerializedName("offerDescription")
    private String offerDescription = "";
    @SerializedName("offerEndTime")
    private Date offerEndTime;
    @SerializedName("prizeName")
    private String prizeName;
    @SerializedName("prizeIcon")
    private PrizeIcon prizeIcon;
    @SerializedName("rules")
    private List<String> rules;
    @SerializedName("numUsed")
    private String numUsed;
    @SerializedName("remaining")
    private String remaining;
    private String claimedText;

    public boolean isOfferAvailable() {
        return isOfferAvailable;
    }

    public void setOfferAvailable(boolean offerAvailable) {
        isOfferAvailable = offerAvailable;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public Date getOfferEndTime() {
        return offerEndTime;
    }

    public void setOfferEndTime(Date offerEndTime) {
        this.offerEndTime = offerEndTime;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public PrizeIcon getPrizeIcon() {
        return prizeIcon;
    }

    public void setPrizeIcon(PrizeIcon prizeIcon) {
        this.prizeIcon = prizeIcon;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public String getNumUsed() {
        return numUsed;
    }

    public String getRemaining() {
        return remaining;
    }

    public String getClaimedText() {
        return claimedText;
    }

    public void setClaimedText(String claimedText) {
        this.claimedText = claimedText;
    }

    /** The prize's icon in its small and large size. */
    @Keep
    public static class PrizeIcon implements Serializable {
        @SerializedName("min")
        public String min;
        @SerializedName("max")
        public String max;
    }
}
