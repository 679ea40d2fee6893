/*
 * Maps one purchase record using the same JSON keys as GroupPassDetails, with _id mapped to id. It
 * differs in two types, assignedTo as a plain Object and validity as Integer, and it has no
 * display fields and no toString override.
 */
package com.dornerio.tbapp.libs.utils.groupPasses.details.models.groupDetails;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GroupPurchase {

    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Boxed Boolean, so it is null when the key is absent.
     */
    @SerializedName("assignToSelf")
    @Expose
    private Boolean assignToSelf;
    /**
     * Typed as Object, so Gson builds generic values: a JSON array becomes a List, an object
     * becomes a Map and each number becomes a Double. Callers must cast and check the shape at
     * runtime.
     */
    @SerializedName("assignedTo")
    @Expose
    private Object assignedTo;
    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("purchasedOn")
    @Expose
    private String purchasedOn;
    /**
     * Reads as null, not 0, when quantity is missing.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("sid")
    @Expose
    private String sid;
    @SerializedName("titles")
    @Expose
    private String titles;
    @SerializedName("txnId")
    @Expose
    private String txnId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Integer here, while GroupPassDetails uses Long: a JSON value above 2147483647 fails to parse
     * with a JsonSyntaxException instead of being read.
     */
    @SerializedName("validity")
    @Expose
    private Integer validity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getAssignToSelf() {
        return assignToSelf;
    }

    public void setAssignToSelf(Boolean assignToSelf) {
        this.assignToSelf = assignToSelf;
    }

    public Object getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(Object assignedTo) {
        this.assignedTo = assignedTo;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPurchasedOn() {
        return purchasedOn;
    }

    public void setPurchasedOn(String purchasedOn) {
        this.purchasedOn = purchasedOn;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getValidity() {
        return validity;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }

}
