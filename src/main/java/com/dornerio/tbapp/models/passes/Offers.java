/*
 * Gson model of one offer on a product, filled from JSON by the @SerializedName keys: identifiers,
 * product name and type, category, stage, offer start and end times as raw strings, offerType, a
 * best-offer flag, creation and update records, three deal variants and two image sets. It holds
 * no logic of its own. NormalDeal and LightningDeal each judge activity from their own endTime
 * rather than from offerEndTime here, so the two end times can differ without anything reconciling
 * them.
 */
package com.dornerio.tbapp.models.passes;

import com.dornerio.tbapp.models.passes.models.LuckyDeal;
import com.dornerio.tbapp.onboarding.versionC.globalsearch.models.UpdatedBy;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offers {

    /**
     * The JSON key is _id; the Java field and its accessors drop the underscore.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("productType")
    private String productType;
    @Expose
    @SerializedName("category")
    private Category category;
    @Expose
    @SerializedName("stage")
    private String stage;
    /**
     * Kept as unparsed strings; nothing in this class validates or compares them.
     */
    @Expose
    @SerializedName("offerStartTime")
    private String offerStartTime;
    @Expose
    @SerializedName("offerEndTime")
    private String offerEndTime;
    @Expose
    @SerializedName("productName")
    private String productName;
    @Expose
    @SerializedName("offerType")
    private String offerType;
    /**
     * Primitive, so an absent key leaves false; the getter reads isIsBestOffer because the field
     * name already starts with is.
     */
    @Expose
    @SerializedName("isBestOffer")
    private boolean isBestOffer;
    @Expose
    @SerializedName("createdBy")
    private CreatedBy createdBy;
    /**
     * The explicit null matches the default; Gson leaves it null when the key is missing, so
     * callers must null-check before iterating.
     */
    @Expose
    @SerializedName("updatedBy")
    private List<UpdatedBy> updatedBy = null;
    /**
     * Each deal variant is an independent nested object and is null when its key is absent, so
     * check normalDeal or lightningDeal before calling isOfferActive on it.
     */
    @Expose
    @SerializedName("luckyDeal")
    private LuckyDeal luckyDeal;
    @Expose
    @SerializedName("normalDeal")
    private NormalDeal normalDeal;
    @Expose
    @SerializedName("lightningDeal")
    private LightningDeal lightningDeal;
    /**
     * BestOfferImage and ComboImage read the same three keys but map to separate types.
     */
    @Expose
    @SerializedName("bestOfferImage")
    private BestOfferImage bestOfferImage;
    @Expose
    @SerializedName("comboImage")
    private ComboImage comboImage;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public Category getCategory() {
        return category;
    }

    public String getStage() {
        return stage;
    }

    public String getOfferStartTime() {
        return offerStartTime;
    }

    public String getOfferEndTime() {
        return offerEndTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getOfferType() {
        return offerType;
    }

    public boolean isIsBestOffer() {
        return isBestOffer;
    }

    public CreatedBy getCreatedBy() {
        return createdBy;
    }

    public List<UpdatedBy> getUpdatedBy() {
        return updatedBy;
    }

    public LuckyDeal getLuckyDeal() {
        return luckyDeal;
    }

    public NormalDeal getNormalDeal() {
        return normalDeal;
    }

    public LightningDeal getLightningDeal() {
        return lightningDeal;
    }

    public BestOfferImage getBestOfferImage() {
        return bestOfferImage;
    }

    public ComboImage getComboImage() {
        return comboImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setOfferStartTime(String offerStartTime) {
        this.offerStartTime = offerStartTime;
    }

    public void setOfferEndTime(String offerEndTime) {
        this.offerEndTime = offerEndTime;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setIsBestOffer(boolean isBestOffer) {
        this.isBestOffer = isBestOffer;
    }

    public void setCreatedBy(CreatedBy createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedBy(List<UpdatedBy> updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setLuckyDeal(LuckyDeal luckyDeal) {
        this.luckyDeal = luckyDeal;
    }

    public void setNormalDeal(NormalDeal normalDeal) {
        this.normalDeal = normalDeal;
    }

    public void setLightningDeal(LightningDeal lightningDeal) {
        this.lightningDeal = lightningDeal;
    }

    public void setBestOfferImage(BestOfferImage bestOfferImage) {
        this.bestOfferImage = bestOfferImage;
    }

    public void setComboImage(ComboImage comboImage) {
        this.comboImage = comboImage;
    }

}
