/*
 * Describes one group purchase read by Gson. JSON _id goes to id, assignedTo becomes the
 * assignedUser list of AssignedUser entries, and pid, purchasedOn, quantity, sid, titles, txnId,
 * type and validity keep their key names. Fields without annotations (position, purchased,
 * activated, days, daysAgo, userListShown) hold display values that are set through setters after
 * parsing. GroupPurchase shares the same JSON keys, but this class types assignedTo as a list and
 * validity as Long.
 */
package com.dornerio.tbapp.libs.utils.groupPasses.details.models.groupDetails;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GroupPassDetails {

    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Boxed Boolean, so it is null when the key is missing, and unboxing that null into a boolean
     * throws NullPointerException.
     */
    @SerializedName("assignToSelf")
    @Expose
    private Boolean assignToSelf;
    /**
     * The JSON key differs from the field name; getAssignedUser returns null when assignedTo is
     * absent, so check for null before iterating.
     */
    @SerializedName("assignedTo")
    @Expose
    private List<AssignedUser> assignedUser = null;
    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("purchasedOn")
    @Expose
    private String purchasedOn;
    /**
     * Boxed like assignToSelf, so a missing quantity reads as null, not 0.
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
     * Long holds any JSON integer up to Long.MAX_VALUE, which is wider than the Integer used for
     * the same key in GroupPurchase.
     */
    @SerializedName("validity")
    @Expose
    private Long validity;
    /**
     * Display defaults are position 0 and an empty daysAgo, while purchased, activated and days
     * start null until a setter runs.
     */
    private int position = 0;
    private String purchased;
    private String activated;
    private String days;
    private String daysAgo = "";
    private boolean userListShown = false;

    public boolean isUserListShown() {
        return userListShown;
    }

    public void setUserListShown(boolean userListShown) {
        this.userListShown = userListShown;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getActivated() {
        return activated;
    }

    public void setActivated(String activated) {
        this.activated = activated;
    }

    public String getPurchased() {
        return purchased;
    }

    public void setPurchased(String purchased) {
        this.purchased = purchased;
    }

    public int getPosition () {
        return position;
    }

    public void setPosition (int position) {
        this.position = position;
    }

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

    public List<AssignedUser> getAssignedUser() {
        return assignedUser;
    }

    public void setAssignedUser(List<AssignedUser> assignedUser) {
        this.assignedUser = assignedUser;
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

    public Long getValidity() {
        return validity;
    }

    public void setValidity(Long validity) {
        this.validity = validity;
    }

    public String getDaysAgo() {
        return daysAgo;
    }

    public void setDaysAgo(String daysAgo) {
        this.daysAgo = daysAgo;
    }

    /**
     * Prints assignedUser through List.toString, which calls AssignedUser.toString for each
     * element, or prints null when the list is absent; daysAgo is not included.
     */
    @Override
    public String toString() {
        return "GroupPassDetails{" +
                "id='" + id + '\'' +
                ", assignToSelf=" + assignToSelf +
                ", assignedUser=" + assignedUser +
                ", pid='" + pid + '\'' +
                ", purchasedOn='" + purchasedOn + '\'' +
                ", quantity=" + quantity +
                ", sid='" + sid + '\'' +
                ", titles='" + titles + '\'' +
                ", txnId='" + txnId + '\'' +
                ", type='" + type + '\'' +
                ", validity=" + validity +
                ", position=" + position +
                ", purchased='" + purchased + '\'' +
                ", activated='" + activated + '\'' +
                ", days='" + days + '\'' +
                ", userListShown=" + userListShown +
                '}';
    }
}
